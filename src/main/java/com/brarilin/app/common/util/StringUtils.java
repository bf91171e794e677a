package com.brarilin.app.common.util;

import android.text.Html;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null、空串或只有空白都算空 */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** 保留两位小数, 四舍五入 */
    public static String FormatNumber(double number) {
        return new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String FormatNumber(String number) {
        if (isEmpty(number)) {
            return "0.00";
        }
        return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 带 html 标签 (如 font color) 的文本 */
    public static Spanned Html2String(String html) {
        return Html.fromHtml(html);
    }
}
