package com.brarilin.app.common.util;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;

import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.manager.NaKeApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具
 */
public class CommonUtils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /** 距上次点击不到500毫秒算连击 */
    public static boolean isFastClick() {
        long time = SystemClock.uptimeMillis();
        boolean fast = lastClickTime > 0 && time > lastClickTime && time - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = time;
        return fast;
    }

    /**
     * 按商家设置的精度取舍: type 1 金额 (MoneyPrecision), 2 积分 (PointPrecision); 未取到设置时保留两位
     */
    public static BigDecimal CheckPrecision(int type, String value) {
        OperatorMessages settings = NaKeApplication.getInstance().getOperatorMessages();
        int scale = 2;
        if (settings != null) {
            scale = type == 1 ? settings.getMoneyPrecision() : settings.getPointPrecision();
        }
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /** month 从0开始 (日期选择器的月份), 返回 yyyy-MM-dd */
    public static String getDate(int year, int month, int day) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
    }

    /** yyyy-MM-dd 当天零点的毫秒数, 格式不对时为0 */
    public static long getBirthTimestamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getDateStr(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static OperatorMessage getLoginInfo() {
        return NaKeApplication.getInstance().getLoginInfo();
    }

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** 只留字母、数字和汉字 */
    public static String stringFilter(String str) {
        return str.replaceAll("[^a-zA-Z0-9\u4E00-\u9FA5]", "");
    }

    /** assets 里的 UTF-8 文本, 读不到时为 "" */
    public static String getFromAssets(String fileName) {
        try {
            InputStream in = NaKeApplication.getApplicationContext().getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        } catch (Exception e) {
            LogUtils.e("读取 assets/" + fileName + " 失败: " + e);
            return "";
        }
    }

    /** 服务器没有给 errmsg 时的提示: 有 desc 用 desc */
    public static String getErrorMsg(String desc) {
        return TextUtils.isEmpty(desc) ? "网络请求失败,请稍后重试." : desc;
    }
}
