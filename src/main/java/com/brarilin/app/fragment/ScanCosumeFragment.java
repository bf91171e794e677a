/*
 * Turns a camera-scanned barcode or a typed goods code into a server lookup, and adds the item
 * returned to the application-wide shopping cart. onCreateView binds the views, wires the keyboard
 * action and prepares the beep. onResume and onPause attach and detach mResultHandler and start
 * and stop the ZXing camera view. Both lookup methods build the same parameter map, mostly
 * DES-encrypted, and post it to the unique-goods endpoint; on success the host activity
 * recalculates its totals. The code casts its host to BaseActivity and XiaoFieShouYinActivity, so
 * it only works inside that activity.
 */
package com.brarilin.app.fragment;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.brarilin.app.R;
import com.brarilin.app.bean.CouponBean;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.SingleGood;
import com.brarilin.app.bean.UniGoodBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.SingleGoodResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.XiaoFieShouYinActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 消费扫描
 */

public class ScanCosumeFragment extends Fragment {

    final String TAG = "androidxx";

    /**
     * Assigned by ButterKnife.bind in onCreateView, so these views must not be touched before the
     * view is created or after unbind.
     */
    @BindView(R.id.scannerView)
    ZXingScannerView scannerView;
    @BindView(R.id.rel_input_goods_num)
    RelativeLayout relInputNum;
    @BindView(R.id.et_input_num)
    EditText etInputNum;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Re-read from the host activity on every lookup made in member mode, so it follows whichever
     * member the activity currently holds.
     */
    MemberMessage memberMessage;
    SurfaceHolder surfaceHolder;
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    Context mContext;
    private Unbinder unbinder;
    /**
     * Created empty in initView; handleDecode walks it comparing goods codes against a scanned
     * code.
     */
    ArrayList<SingleGood> goodList;
    /**
     * price, couponPrice and point all start at zero in initView.
     */
    BigDecimal price;//商品总价格
    BigDecimal couponPrice;//使用优惠券总价合计
    ArrayList<CouponBean> couponList;//使用的优惠券
    BigDecimal point;//赠送积分
    /**
     * Set from the trimmed input-box text when the keyboard action fires.
     */
    String goodsNum;//商品条码
    double giveMoney;
    double givePoint;
    double givebalance;

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Linear gain passed to setVolume for both channels, that is a tenth of full volume.
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Milliseconds passed to Vibrator.vibrate for each accepted scan.
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * The pattern must match the whole string, so "0123" gives true, "12a" false and the empty
     * string true; a null argument would throw. The only caller checks for emptiness first.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_scan_cosume, container, false);
        // Binding has to run before initView, which installs a listener on etInputNum.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // resumeScan runs here, while the activity is attached, because it reads system services
        // through getActivity.
        resumeScan();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the view is gone, since the fragment instance can outlive
        // its view.
        unbinder.unbind();
    }

    void initView() {

        mContext = getContext();
        // Integer arithmetic with the multiplication first, so a 1080-pixel screen width gives
        // 810.
        int height = UIUtils.getScreenWidth() * 3 / 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        // 用于存放选好的商品
        goodList = new ArrayList<>();
        hasSurface = false;

        /**
         * 输入商品编号后直接查询商品
         */
        etInputNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // A non-null event that is not ACTION_DOWN, such as the key-up half of an Enter
                // press, is consumed without a lookup, so one press queries once. A null event, as
                // from the keyboard's action button, goes on to the lookup.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                goodsNum = etInputNum.getText().toString().trim();
                // Empty input leaves handled false, so the keyboard falls back to its default
                // behaviour.
                if (!TextUtils.isEmpty(goodsNum)) {
                    getGoodsInfo(goodsNum);
                    ((BaseActivity) getActivity()).hideKeyboard();
                    handled = true;
                }
                return handled;
            }
        });
        // Totals start from zero so later additions begin from a defined value.
        price = new BigDecimal(0);
        couponPrice = new BigDecimal(0);
        point = new BigDecimal(0);
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtils.v("      ---------------------------- onPause ----------------------------");
        // The handler is cleared before the camera stops so no decoded result is delivered while
        // the fragment is paused.
        if (scannerView != null) {
            scannerView.setResultHandler(null);
            scannerView.stopCamera();
        }
        stopScan();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs. Visibility changes never start or stop the camera; that follows onResume and
        // onPause alone.
        LogUtils.d("  setUserVisibleHint  是否会调用用 。 ");
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtils.d("  显示  ");
        } else {
            LogUtils.d(" 隐藏   ");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.v(" -----------------------------------onResume -----------------------------");
        if (scannerView != null) {
            // The handler is set before startCamera so the first decoded frame already has a
            // receiver.
            scannerView.setResultHandler(mResultHandler);
            scannerView.startCamera();
        }
    }

    // 外部方法,开启扫描功能
    public void resumeScan() {
        // The beep is kept only when the ringer mode is normal; silent or vibrate modes turn it
        // off, while vibration stays on either way.
        LogUtils.d("开启");
        playBeep = true;
        AudioManager audioService = (AudioManager) getActivity().getSystemService(getActivity().AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Has to come after playBeep is decided, because the player is only created when playBeep
        // is true.
        initBeepSound();
        vibrate = true;

    }

    public void handleDecode(Result obj, Bitmap barcode) {
        int currentPager = ((XiaoFieShouYinActivity) getActivity()).getCurrentPager();
        // A decode is acted on only while the host activity reports its current pager as 1; any
        // other page ignores it.
        if (currentPager == 1) {
            playBeepSoundAndVibrate();
            // 获取扫描返回的条码
            String resultString = obj.getText();
            // 判断条码是否已添加过
            if (goodList.size() > 0) {
                for (int i = 0; i < goodList.size(); i++) {
                    String goodsCode = goodList.get(i).getGoodsCode();
                    if (goodsCode.equals(resultString)) {

                    }
                }
            }
            LogUtils.d("recode:" + resultString);
            // Goes through the lookup that shows a progress dialog.
            getGoodsInfo(resultString);
            resetCamera();
        }
    }

    private void playBeepSoundAndVibrate() {
        // mediaPlayer stays null when the beep was disabled at setup or failed to prepare, and
        // then only the vibration happens.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    // 外部方法,关闭扫描功能
    public void stopScan() {
        LogUtils.d("关闭扫描功能");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
    }

    public void drawViewfinder() {
    }

    private void initBeepSound() {
        // The player is built at most once; later calls leave an existing one in place.
        if (playBeep && mediaPlayer == null) {
            // Makes the hardware volume keys adjust the music stream that the beep plays on.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // Raw resources sit inside the package, so the player reads them through the
            // descriptor's offset and length instead of a file path.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.mo_scanner_beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor is closed once setDataSource has taken it.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                // Synchronous prepare, so the first start() can play at once.
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is dropped, and playBeepSoundAndVibrate then skips the
                // sound.
                mediaPlayer = null;
            }
        }
    }


    @OnClick({R.id.btn_ok})
    void onClick(View view) {
        // Ignores taps that come too close together so one press does not send two lookups.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_ok:
                String etInput = etInputNum.getText().toString().trim();
                if (TextUtils.isEmpty(etInput)) {
                    // Shows an inline error on the field and sends no request.
                    etInputNum.setError("请输入商品编号");
                    return;
                } else {
                    ((BaseActivity) getActivity()).hideKeyboard();
                    getGoodsInfo(etInput);
                }
                break;
        }
    }

    private void getGoodsInfo(String etInput) {
        ((BaseActivity) getActivity()).showProgress();
        HashMap<String, String> params = new HashMap<>();
        // CompCode is sent as plain text while every other value goes through
        // DESEncryption.encrypt.
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        if (((XiaoFieShouYinActivity) getActivity()).isMember()) {
            //操作会员
            memberMessage = ((XiaoFieShouYinActivity) getActivity()).getMemberMessage();
            // Member mode needs a member to be loaded first; without one the request is abandoned
            // with a message.
            if (memberMessage == null) {
                ((BaseActivity) getActivity()).dismissProgress();
                ((BaseActivity) getActivity()).showMsg("请先输入会员卡号");
                return;
            }
            params.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        } else {
            // Outside member mode the encrypted literal "0000" fills the card field.
            params.put("CardIDorMobile", DESEncryption.encrypt("0000"));
        }
        params.put("IsSearchCombo", DESEncryption.encrypt("1"));
        params.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        params.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));
        params.put("GoodsCode", DESEncryption.encrypt(etInput));

        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetUniqueGood, params, new SmartCallback<SingleGoodResult>() {
            @Override
            public void onSuccess(int statusCode, SingleGoodResult response) {
                // The reply can arrive after the fragment has detached; returning early avoids
                // casting a null activity.
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).dismissProgress();
                // A reply with no data leaves the cart unchanged and shows nothing.
                if (response.getData() != null) {
                    UniGoodBean bean = new UniGoodBean();
                    bean = response.getData();
                    // Numeric fields become strings by concatenation with "", so a null wrapper
                    // value turns into the text "null".
                    GoodBean singleGood = new GoodBean(bean.getGoodsClass(), bean.getClassName(), bean.getGoodsID(), bean.getGoodsID(),
                            bean.getGoodsType(), bean.getGoodsName(), bean.getIsPoint() + "", bean.getIsDiscount() + "", ""+bean.getMinDiscount(), bean.getNameCode(),
                            bean.getPrice() + "", bean.getUnitPrice()+"", bean.getSpecials() + "", bean.getStockNum() + "", bean.getBuyPrice(), 0, bean.getPointPercent() + "", bean.getImages(), bean.getNumber() + "", bean.getGoodsCode());
                    // The discount price starts equal to the full price.
                    singleGood.setDiscountPrice( bean.getPrice()+"");

                    // The item goes into the application-level cart, so every screen that reads
                    // the cart sees it.
                    NaKeApplication.getInstance().addShopCart(singleGood);

                    // 更新合计 刷新数据
                    final XiaoFieShouYinActivity activity = (XiaoFieShouYinActivity) getActivity();
                    // Recalculates the activity's totals from the updated cart.
                    activity.GetTotal();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).dismissProgress();
                ToastUtil.show(error_msg);
            }
        }, SingleGoodResult.class);
    }

    public void resetCamera() {
        initCamera(surfaceHolder);
    }

    private boolean hasStarted = false;

    /**
     * After delivering a result the scanner view stops its preview and clears its handler, so both
     * are restored first to keep scanning.
     */
    private ZXingScannerView.ResultHandler mResultHandler = new ZXingScannerView.ResultHandler() {
        @Override
        public void handleResult(Result result) {

            scannerView.resumeCameraPreview(mResultHandler);
            String str = result.getText();
            String geshi = result.getBarcodeFormat().toString();
            LogUtils.v(" 内容=" + str + " \n格式=" + geshi);
            // Empty decoded text is dropped with no beep and no request.
            if (!StringUtils.isEmpty(str)) {
                playBeepSoundAndVibrate();
                // Only all-digit codes are looked up; a QR code holding text or a link gets a
                // toast and no request.
                if (isNumeric(str)) {
                    getGoodsInfoNoShow(str);
                    // Blocks the calling thread for 500 ms after the request is sent, holding back
                    // the handling of the next decoded frame.
                    SystemClock.sleep(500);
                } else {
                    ToastUtil.show(" 请扫描条码！");
                }
            }
        }

    };

    /**
     * Sends the same request as getGoodsInfo but shows no progress dialog, so the camera path
     * stays uninterrupted while scanning continues.
     */
    private void getGoodsInfoNoShow(String etInput) {

        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        if (((XiaoFieShouYinActivity) getActivity()).isMember()) {
            //操作会员
            memberMessage = ((XiaoFieShouYinActivity) getActivity()).getMemberMessage();
            if (memberMessage == null) {
                ((BaseActivity) getActivity()).showMsg("请先输入会员卡号");
                return;
            }
            params.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        } else {
            params.put("CardIDorMobile", DESEncryption.encrypt("0000"));
        }
        params.put("IsSearchCombo", DESEncryption.encrypt("1"));
        params.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        params.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));
        params.put("GoodsCode", DESEncryption.encrypt(etInput));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetUniqueGood, params, new SmartCallback<SingleGoodResult>() {
            @Override
            public void onSuccess(int statusCode, SingleGoodResult response) {
                if (getActivity() == null) {
                    return;
                }
                // Mirrors getGoodsInfo: builds the cart item from the reply and adds it to the
                // cart.
                if (response.getData() != null) {
                    UniGoodBean bean = new UniGoodBean();
                    bean = response.getData();
                    GoodBean singleGood = new GoodBean(bean.getGoodsClass(), bean.getClassName(), bean.getGoodsID(), bean.getGoodsID(),
                            bean.getGoodsType(), bean.getGoodsName(), bean.getIsPoint() + "", bean.getIsDiscount() + "", bean.getMinDiscount() + "", bean.getNameCode(),
                            bean.getPrice() + "", bean.getUnitPrice() + "", bean.getSpecials() + "", bean.getStockNum() + "", bean.getBuyPrice(), 0, bean.getPointPercent() + "", bean.getImages(), bean.getNumber() + "", bean.getGoodsCode());
                    singleGood.setDiscountPrice(bean.getPrice() + "");

                    NaKeApplication.getInstance().addShopCart(singleGood);

                    // 更新合计 刷新数据
                    final XiaoFieShouYinActivity activity = (XiaoFieShouYinActivity) getActivity();
                    activity.GetTotal();

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).dismissProgress();
                ToastUtil.show(error_msg);
            }
        }, SingleGoodResult.class);
    }
}
