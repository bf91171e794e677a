/*
 * Screen for creating a product. On create it loads the shop's product classes into a spinner,
 * then lets the user fill in fields, scan a code into the product number and pick one photo. On
 * submit it validates, then either posts the product straight away or first uploads the Base64
 * photo and passes the returned source URL into the same add request. AddGoods turns spinner
 * positions into service codes, and the screen finishes with RESULT_OK once the server accepts the
 * product.
 */
package com.brarilin.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.bean.GoodAndGiftClass;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.GoodClassResult;
import com.brarilin.app.http.reponse.impl.UploadFileResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.NiceSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;

/**
 * 新增商品（控件由AddGoodsActivity_ViewBinding绑定）
 */
public class AddGoodsActivity extends BaseActivity {

    @BindView(R.id.iv_member_head)
    CircleImageView img_good;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_good_num)
    EditText etGoodsNumber;
    @BindView(R.id.et_good_name)
    EditText etGoodsName;
    @BindView(R.id.tv_simple_code)
    TextView etGoodsJM;
    @BindView(R.id.et_good_price)
    EditText etGoodWholesalePrice;
    @BindView(R.id.et_good_buyprice)
    EditText etGoodReferencePrice;
    @BindView(R.id.lin_more_info)
    LinearLayout linMoreInfo;
    @BindView(R.id.sp_type)
    NiceSpinner nsGoodClass;
    @BindView(R.id.sp_shuxin)
    NiceSpinner nsGoodAttribute;
    @BindView(R.id.et_good_memprice)
    EditText etGoodMemPrice;
    @BindView(R.id.sp_ispoint)
    NiceSpinner nsGoodCanPoint;
    @BindView(R.id.et_point_type)
    EditText etGoodPointMethod;
    @BindView(R.id.sp_is_discount)
    NiceSpinner nsGoodIsdiscount;
    @BindView(R.id.et_min_discount)
    EditText etGoodMindiscount;

    /**
     * Labels for the class spinner. Index 0 is a placeholder, so dataset index i+1 matches
     * goodClass index i.
     */
    ArrayList<String> dataset;
    /**
     * Classes from the server, in the same order as the spinner labels after the placeholder.
     */
    ArrayList<GoodAndGiftClass> goodClass;
    /**
     * Base64 of the picked photo, or null when none was picked. Whether it is empty decides if
     * submit uploads first.
     */
    String ImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        ButterKnife.bind(this);
        tv_title.setText("新增商品");
        dataset = new ArrayList<>();
        // Position 0 is this placeholder and means that no class is chosen. The trailing spaces
        // are part of the label.
        dataset.add("请选择    ");
        goodClass = new ArrayList<>();
        // Attached with only the placeholder, so the spinner is usable before the class list
        // arrives.
        nsGoodClass.attachDataSource(dataset);
        // AddGoods turns these positions into GoodsType codes: position 0 becomes "1" and position
        // 1 becomes "2".
        nsGoodAttribute.attachDataSource(Arrays.asList("普通商品", "服务商品"));
        nsGoodCanPoint.attachDataSource(Arrays.asList("是", "否"));
        nsGoodIsdiscount.attachDataSource(Arrays.asList("是", "否"));
        // Runs on every create, so a recreated screen fetches the classes again into fresh lists.
        getGoodType();
    }

    private void getGoodType() {
        HashMap<String, String> param = new HashMap<>();
        // Needs a logged-in session, because getLoginInfo is used without a null check. CompCode
        // is sent as stored, while Type is encrypted.
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("Type", DESEncryption.encrypt("2"));
        SmartClient.post(HttpUrlConstant.GetSingleGoodType, param, new SmartCallback<GoodClassResult>() {
            @Override
            public void onSuccess(int statusCode, GoodClassResult result) {
                // A null list leaves only the placeholder, and submission is then blocked at the
                // class check.
                if (result.getData() != null) {
                    goodClass.addAll(result.getData());
                    // Labels are appended after the placeholder in server order, which keeps the
                    // one-place offset between dataset and goodClass.
                    for (int i = 0; i < goodClass.size(); i++) {
                        dataset.add(goodClass.get(i).getClassName());
                    }
                    nsGoodClass.attachDataSource(dataset);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
            }
        }, GoodClassResult.class);
    }

    /**
     * Activity.requestPermissions exists only from API 23, which is what this annotation covers.
     */
    @TargetApi(23)
    @OnClick({R.id.iv_member_head, R.id.btn_add_new_member, R.id.sc_mem})
    void Click(View v) {
        // The check comes before the switch, so it gates all three buttons in the same way.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_member_head:
                // The photo picker can open the camera, so camera permission is checked before
                // starting it with request code 101.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false).setPreviewEnabled(false).start(this, 101);
                } else {
                    // onRequestPermissionsResult matches 10010 and reopens the picker once
                    // permission is granted.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 10010);
                }
                break;
            case R.id.sc_mem:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Request code 250 sends the scanned text back to the product number field in
                    // onActivityResult.
                    startActivityForResult(new Intent(this, LoopScanActivity.class), 250);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 10100);
                }
                break;
            case R.id.btn_add_new_member:
                // Checks run in screen order and stop at the first gap, so only one error shows at
                // a time. Cost price, member price, points and discount fields are not checked.
                if (TextUtils.isEmpty(etGoodsNumber.getText().toString().trim())) {
                    etGoodsNumber.setError("请输入商品编码");
                } else if (TextUtils.isEmpty(etGoodsName.getText().toString().trim())) {
                    etGoodsName.setError("请输入商品名称");
                } else if (TextUtils.isEmpty(etGoodWholesalePrice.getText().toString().trim())) {
                    etGoodWholesalePrice.setError("请输入商品售价");
                } else if (nsGoodClass.getSelectedItemPosition() <= 0) {
                    showMsg("请选择商品分类");
                } else if (TextUtils.isEmpty(ImgUrl)) {
                    // With no photo, the add request goes out with an empty Images value and no
                    // upload.
                    AddGoods("");
                } else {
                    // With a photo, the upload runs first, and AddGoods is started from the
                    // upload's success callback.
                    uploadFile();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for one permission, so only the first result is inspected. An empty
        // array, as when the dialog is dismissed, falls through to the message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 10010) {
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false).setPreviewEnabled(false).start(this, 101);
            } else if (requestCode == 10100) {
                startActivityForResult(new Intent(this, LoopScanActivity.class), 250);
            }
        } else {
            showMsg("未提供授权");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is tested first, so a cancelled scan or picker leaves the fields unchanged
        // and data is read only on RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 250) {
            etGoodsNumber.setText(data.getStringExtra("result"));
        } else if (resultCode == RESULT_OK && requestCode == 101) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // decodeFile returns null for an unreadable file, and then both the preview and ImgUrl
            // keep their previous values.
            Bitmap bitmap = photos == null || photos.size() == 0 ? null : BitmapFactory.decodeFile(photos.get(0));
            if (bitmap != null) {
                img_good.setImageBitmap(bitmap);
                // The Base64 text is built once here and reused if submit is tapped again after a
                // failure.
                ImgUrl = AddNewMemberActivity.bitmapToBase64(bitmap);
            }
        }
    }

    /**
     * 上传商品图片
     */
    private void uploadFile() {
        // The dialog stays up through both requests. AddGoods calls showProgress again, which
        // reuses the same dialog.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompID", NaKeApplication.getInstance().getLoginInfo().getCompID() + "");
        param.put("ImgUrl", ImgUrl);
        // The file name is fixed. The upload result's getSourceUrl, not this name, supplies the
        // value stored with the product.
        param.put("FileName", "lucksoft.jpg");
        SmartClient.post(HttpUrlConstant.SERVER_URL + HttpUrlConstant.uploadHeader(), param, new SmartCallback<UploadFileResult>() {
            @Override
            public void onSuccess(int statusCode, UploadFileResult result) {
                // On success the dialog is left showing, and AddGoods dismisses it when the add
                // request finishes.
                AddGoods(result.getSourceUrl());
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // An upload failure stops the flow here, so no add request is sent without the
                // image.
                dismissProgress();
                showMsg(message);
            }
        }, UploadFileResult.class);
    }

    /**
     * images is the uploaded source URL, or "" when no photo was chosen. Like every field except
     * CompCode, it is passed through DESEncryption.encrypt.
     */
    private void AddGoods(String images) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("GoodsCode", DESEncryption.encrypt(etGoodsNumber.getText().toString().trim()));
        param.put("GoodsName", DESEncryption.encrypt(etGoodsName.getText().toString().trim()));
        param.put("Price", DESEncryption.encrypt(etGoodWholesalePrice.getText().toString().trim()));
        param.put("BuyPrice", DESEncryption.encrypt(etGoodReferencePrice.getText().toString().trim()));
        // Position minus one skips the placeholder, so spinner position 3 sends the id of
        // goodClass index 2. Click has already ensured the position is above 0.
        param.put("GoodsClass", DESEncryption.encrypt(goodClass.get(nsGoodClass.getSelectedItemPosition() - 1).getId()));
        param.put("GoodsType", DESEncryption.encrypt((nsGoodAttribute.getSelectedItemPosition() + 1) + ""));
        param.put("Specials", DESEncryption.encrypt(etGoodMemPrice.getText().toString().trim()));
        // Position 0 ("是") maps to "1" and position 1 ("否") maps to "0". IsDiscount below uses the
        // same mapping.
        param.put("IsPoint", DESEncryption.encrypt(nsGoodCanPoint.getSelectedItemPosition() == 0 ? "1" : "0"));
        param.put("PointType", DESEncryption.encrypt(etGoodPointMethod.getText().toString().trim()));
        param.put("IsDiscount", DESEncryption.encrypt(nsGoodIsdiscount.getSelectedItemPosition() == 0 ? "1" : "0"));
        param.put("MinDiscount", DESEncryption.encrypt(etGoodMindiscount.getText().toString().trim()));
        param.put("Images", DESEncryption.encrypt(images));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.AddGoods, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                showMsg("保存成功");
                // RESULT_OK tells the screen that started this one that a product was added.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, Result.class);
    }
}
