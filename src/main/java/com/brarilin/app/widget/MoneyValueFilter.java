/*
 * Limits money input. The DigitsKeyListener superclass accepts only unsigned decimal characters,
 * and the override rejects any edit that would leave more than digits figures after the point. The
 * limit is two unless setDigits changes it.
 */
package com.brarilin.app.widget;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 金额输入：只允许数字和小数点，小数位数不超过 setDigits 的位数
 */
public class MoneyValueFilter extends DigitsKeyListener {
    private int digits = 2;

    public MoneyValueFilter() {
        super(false, true);
    }

    public MoneyValueFilter setDigits(int d) {
        digits = d;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A null return means the superclass accepted the input as is; otherwise its filtered text
        // is what would be inserted, so the check below uses that text.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // Typing 5 after 12.34 with two digits gives 12.345. The point is at index 2, and 6 - 2 -
        // 1 = 3 is more than 2, so returning an empty string drops the key.
        if (dot >= 0 && result.length() - dot - 1 > digits) {
            return "";
        }
        return out;
    }
}
