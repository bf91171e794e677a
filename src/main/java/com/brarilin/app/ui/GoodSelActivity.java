/*
 * Edits one `GoodBean` passed in as "good" inside a dialog-sized window: quantity, unit price,
 * line total and the staff who get commission. The price and total fields feed each other through
 * two TextWatchers. A price edit stores the value as `discountPrice` and recomputes the total; a
 * total edit divides by the quantity to get the price. `flag1` and `flag2` stop each watcher from
 * reacting to the other's `setText`. Staff come from SelectEmployeActivity with request 925.
 * Confirming returns the same edited bean as RESULT_OK extra "good".
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.bean.SelectStaffBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MoneyValueFilter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;

public class GoodSelActivity extends BaseActivity {
    @BindView(R.id.iv_goods_subtract)
    ImageView iv_goods_subtract;
    @BindView(R.id.et_goods_count)
    EditText et_goods_count;
    @BindView(R.id.iv_goods_add)
    ImageView iv_goods_add;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.rel_ticheng_staff)
    RelativeLayout rel_ticheng_staff;
    @BindView(R.id.iv_goods)
    RoundedImageView iv_goods;

    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_price)
    EditText tv_goods_price;
    @BindView(R.id.tv_total_money)
    EditText tv_total_money;

    @BindView(R.id.tv_select_staff)
    TextView tv_select_staff;
    GoodBean goodBean;
    @BindView(R.id.line)
    TextView  line;
    @BindView(R.id.old_price)
    RelativeLayout oldPrice;
    @BindView(R.id.tv_zhe)
    TextView tv_zhe;
    @BindView(R.id.tv_unit_price)
    EditText tvUnitPrice;

    /**
     * Read from the intent, default 0. The value 3 shows the regular price under a discount label,
     * reveals the original-price row and, with permission, enables the total field.
     */
    int CommType;
    /**
     * Kept as one list, refilled on each staff result and attached to `goodBean`.
     */
    ArrayList<SelectStaffBean> staflist=new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_sel);
        ButterKnife.bind(this);
        initView();
    }




    void initView() {
        this.setFinishOnTouchOutside(true);
        Display display = this.getWindowManager().getDefaultDisplay();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sizes are taken as fractions of the display; for example, a width of 1080 gives 864.
        lp.width = (int) (display.getWidth() * 0.8); //设置宽度
        lp.height = (int) (display.getHeight() * 0.7); //设置高度

        // Every later step reads and writes this bean, and this same object is what confirm
        // returns.
        goodBean = getIntent().getParcelableExtra("good");
        CommType=getIntent().getIntExtra("CommType",0);

        et_goods_count.setText(goodBean.getSelectNumber()+"");
        if(goodBean.getImages()!=null){
            Picasso.with(this).load(HttpUrlConstant.HeadUrl + goodBean.getImages()).into(iv_goods);
        }
        tv_goods_name.setText(goodBean.getGoodsName());

        // Names are joined with commas and no trailing comma, so A, B, C becomes "A,B,C".
        if(goodBean.getSelectlist()!=null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < goodBean.getSelectlist().size(); i++) {
                if (i != (goodBean.getSelectlist().size() - 1)) {
                    stringBuilder.append(goodBean.getSelectlist().get(i).getStaffName() + ",");
                } else {
                    stringBuilder.append(goodBean.getSelectlist().get(i).getStaffName());
                }
            }
            tv_select_staff.setText(stringBuilder);
        }

        // The shown unit price is `discountPrice` when it is set, except in CommType 3, and
        // `price` otherwise. The total is that price × quantity, rounded half-up to 2 decimals;
        // for example, 12.5 × 3 gives 37.50.
        if(goodBean.getDiscountPrice()!=null){
            if(CommType==3){
                tv_goods_price.setText(goodBean.getPrice());
                tv_total_money.setText(new BigDecimal(goodBean.getPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP)+"");
            }else {
                tv_goods_price.setText(goodBean.getDiscountPrice());
                tv_total_money.setText(new BigDecimal(goodBean.getDiscountPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
            }

        }else{
            tv_goods_price.setText(goodBean.getPrice());
            tv_total_money.setText(new BigDecimal(goodBean.getPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP)+"");

        }
        // The price field is locked for goodsType 4, and also when the operator's
        // IsModifyProPriceCons is 0.
        if(goodBean.getGoodsType()==4){
            tv_goods_price.setEnabled(false);
        }else {
            if (NaKeApplication.getInstance().getOperatorMessages().getIsModifyProPriceCons()==0){
                tv_goods_price.setEnabled(false);
            }
        }


        if(CommType==3){

            tv_zhe.setText("折扣价");
            oldPrice.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvUnitPrice.setText(goodBean.getUnitPrice()+"");
            // The total field is enabled here only for CommType 3 when the operator's
            // IsModifyCountAmount is 1.
            if(NaKeApplication.getInstance().getOperatorMessages().getIsModifyCountAmount()==1){
                tv_total_money.setEnabled(true);
            }

        }


        tv_goods_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When `flag2` is set, this change came from the total watcher writing the price,
                // so it is ignored. `flag1` is raised so that `getTotal`'s write to the total
                // field is ignored in return.
                if (!flag2) {
                    flag1 = true;
                    // An empty price counts as 0, so the total shows 0.00.
                    if (s.toString().equals("")) {
                        goodBean.setDiscountPrice("0");
                        getTotal();
                    }

                    // A lone "." is skipped because it is not a parseable number.
                    if (!s.toString().equals("") && !s.toString().equals(".")) {
                        if (Double.parseDouble(s.toString()) >= 0) {
                            goodBean.setDiscountPrice(s.toString());
                            getTotal();
                        }
                    }
                    flag1 = false;
                }
            }
        });

        // The money filter with 2 digits is applied only to the total field, not to the price
        // field.
        tv_total_money.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});

        tv_total_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipped while the price watcher is writing the total. `flag2` blocks the price
                // watcher from echoing this change back.
                if(!flag1){
                    flag2=true;
                    if(s.toString().equals("")){
                        goodBean.setDiscountPrice("0");
                        // Clearing the total sets the price to "0" as well.
                        tv_goods_price.setText(goodBean.getDiscountPrice());
                    }
                    if(!s.toString().equals("") && !s.toString().equals(".")){
                        if(Double.parseDouble(s.toString())>=0){
                            String dis=s.toString();
                            // The price is derived as total ÷ quantity at scale 2, rounded
                            // half-up; for example, total 10 with quantity 3 gives 3.33. The
                            // subtract button keeps the quantity at 1 or more.
                            goodBean.setDiscountPrice(new BigDecimal(dis).divide(new BigDecimal(goodBean.getSelectNumber()),2,BigDecimal.ROUND_HALF_UP)+"");
                            tv_goods_price.setText(goodBean.getDiscountPrice());
                        }
                    }
                    flag2=false;
                }

            }
        });
    }


    @OnClick({R.id.btn_sure,R.id.iv_goods_subtract,R.id.iv_goods_add,R.id.rel_ticheng_staff})
    void onClick(View view) {

        // A click that `isFastClick` flags is dropped.
        if(CommonUtils.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.btn_sure:

                    Intent intent = new Intent();
                    intent.putExtra("good", goodBean);
                    setResult(RESULT_OK, intent);
                    finish();

                break;
            case R.id.rel_ticheng_staff:
                // Request 925 is matched in `onActivityResult` to take the chosen staff.
                startActivityForResult(new Intent(this, SelectEmployeActivity.class).putExtra("CommType",CommType), 925);
                break;
            case R.id.iv_goods_subtract:
                // The quantity only goes down while it is above 1.
                if (new BigDecimal(goodBean.getSelectNumber()).compareTo(new BigDecimal(1)) > 0) {
                    goodBean.setSelectNumber(goodBean.getSelectNumber() - 1);
                    getTotalNum();
                }
                break;
            case R.id.iv_goods_add:
                // Adding is allowed while stock exceeds the selection, or at any stock for
                // goodsType 2; otherwise a toast is shown.
                if (new BigDecimal(goodBean.getStockNum()).compareTo(new BigDecimal(goodBean.getSelectNumber())) > 0 || goodBean.getGoodsType() == 2) {
                    goodBean.setSelectNumber(goodBean.getSelectNumber() + 1);
                    getTotalNum();
                }else{
                    ToastUtil.showShortToast(this,"商品数量不足");
                }
                break;
        }

    }


    /**
     * Uses `discountPrice` when it is set, otherwise `price`. It is called from the price watcher
     * with `flag1` raised, so the total watcher ignores the `setText`.
     */
    private void getTotal() {
        if (goodBean.getDiscountPrice() != null) {

            tv_total_money.setText(new BigDecimal(goodBean.getDiscountPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        } else {
            tv_total_money.setText(new BigDecimal(goodBean.getPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP) + "");

        }
    }

    /**
     * Runs with both flags clear, so writing the total fires the total watcher, which recomputes
     * the price from the rounded total. For example, 3.33 × 3 gives 9.99, and 9.99 ÷ 3 gives 3.33
     * back.
     */
    private void getTotalNum() {
        if (goodBean.getDiscountPrice() != null) {
            et_goods_count.setText(goodBean.getSelectNumber()+"");
            tv_total_money.setText(new BigDecimal(goodBean.getDiscountPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP)+"");
        } else {
            et_goods_count.setText(goodBean.getSelectNumber()+"");
            tv_total_money.setText(new BigDecimal(goodBean.getPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP)+"");

        }
    }

    /**
     * `flag1` is set while the price watcher writes the total, and `flag2` while the total watcher
     * writes the price.
     */
    boolean flag1, flag2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       if(requestCode==925){
           // Names are shown joined by commas, and the same list is attached to the bean.
           if(resultCode==RESULT_OK&&data!=null){
               ArrayList<SelectStaffBean> selectStaffBeen = data.getParcelableArrayListExtra("staff");
               staflist.clear();
               staflist.addAll(selectStaffBeen);
               goodBean.setSelectlist(staflist);

               StringBuilder stringBuilder = new StringBuilder();
               for (int i = 0; i < staflist.size(); i++) {
                   if (i != (staflist.size() - 1)) {
                       stringBuilder.append(staflist.get(i).getStaffName() + ",");
                   } else {
                       stringBuilder.append(staflist.get(i).getStaffName());
                   }
               }
               tv_select_staff.setText(stringBuilder);

           }else{
               // A cancel or empty result clears only the displayed names; the bean keeps any
               // staff it already had.
               tv_select_staff.setText("");
           }
       }
    }
}
