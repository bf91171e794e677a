/*
 * Turns two timestamps into billable time units and a price, or into a minutes:seconds display
 * string. Both public calculators parse the strings with the shared formatter through
 * calcTimeInterval. They then hand the positive second count to calcTimeCount, which rounds up to
 * whole billing units sized by the pricing type and count. calcTimeCountAndPrice multiplies the
 * unit count by the per-unit price, while calcProductTime formats the elapsed time. Each reports
 * its results to an optional OnCalcTimeCallBack before returning.
 */
package com.brarilin.app;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalcProductPrice {

    /**
     * Receives the results; calcTimeCountAndPrice fills only the unit count and passes zeros and a
     * null string for the rest.
     */
    public interface OnCalcTimeCallBack {
        public void setCalcedTime(long hours, long minute, long second, long timeInterval_all, String showTime);
    }

    /**
     * Every parse in this class goes through this one formatter; a string in another pattern fails
     * to parse, and the interval falls back to 0.
     */
    public static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 计算相差时间
     *
     * @param LoginTime
     * @param ServerTime
     * @return (秒)
     */
    public static long calcTimeInterval(String LoginTime, String ServerTime) {
        // Stays 0 when either string is null or fails to parse, because the catch swallows the
        // exception.
        long timeInterval = 0L;
        try {
            Date d1 = dateFormatter.parse(LoginTime);
            Date d2 = dateFormatter.parse(ServerTime);
            // The result is negative when ServerTime is earlier; integer division then drops the
            // milliseconds, so 1999 ms becomes 1 s.
            long diff = d2.getTime() - d1.getTime();
            timeInterval = diff / 1000;   // 计算秒
        } catch (Exception e) {
        }
        return timeInterval;
    }

    /**
     * 通过时间区间计算时间次数
     *
     * @param ProductPricingType 计时的计量类型
     * @param ProductPricingNum  计时的计量次数
     * @param timeInterval       秒
     */
    private static long calcTimeCount(int ProductPricingType, int ProductPricingNum, long timeInterval) {
        // Any non-positive interval skips the block and returns this 1, so a count is never zero.
        long timeInterval_all = 1L;
        if (timeInterval > 0) {
            long moveNumber = 60;
            switch (ProductPricingType) {
                case 2:
                    //1小时1次
                    moveNumber = 3600;
                    break;
                case 3:
                    //1天1次
                    moveNumber = 60 * 60 * 24;
                    break;
                //按分钟
                default:
                    moveNumber = 60;
                    break;
            }
            // A positive count splits the unit into equal parts by integer division; type 2 with
            // count 2 gives 1800-second parts.
            if (ProductPricingNum > 0)
                moveNumber /= ProductPricingNum;
            // Rounds up: 4000 s over 1800-second parts is 2 remainder 400, so 3 units; an interval
            // shorter than one part still counts as 1.
            timeInterval_all = timeInterval / moveNumber;
            if (timeInterval_all > 0) {
                long timeIntervalMod = timeInterval % moveNumber;
                if (timeIntervalMod > 0) {
                    timeInterval_all++;
                }
            } else {
                timeInterval_all = 1;
            }
        }
        return timeInterval_all;
    }

    /**
     * 计算 时间区间内的 收费规则价格
     *
     * @param ProductPrice       规则价格
     * @param StartTime          开始时间
     * @param StopTime           结束时间
     * @param ProductPricingType 计时的计量类型
     * @param ProductPricingNum  计时的计量次数
     * @param timeInterval       秒
     */
    public static double calcTimeCountAndPrice(double ProductPrice, String StartTime, String StopTime, int ProductPricingType, int ProductPricingNum, long timeInterval, OnCalcTimeCallBack mOnCalcTimeCallBack) {
        double PayPrice = 0;
        long timeInterval_all = 0;
        // Missing or empty times leave the price at 0 and the unit count at 0, skipping the
        // minimum-of-one rule below.
        if (StartTime != null && StartTime.length() > 0 && StopTime != null && StopTime.length() > 0) {
            timeInterval_all = 1;// 至少一次
            // A caller-supplied 0 means compute the interval from the strings; a negative value is
            // kept and leaves the count at 1.
            if (timeInterval == 0)
                timeInterval = calcTimeInterval(StartTime, StopTime);
            if (timeInterval > 0) {
                timeInterval_all = calcTimeCount(ProductPricingType, ProductPricingNum, timeInterval);
            }
            // The price is split by the same count as the unit, so price 10 with count 2 over 3
            // parts pays 5 x 3 = 15.
            if (ProductPricingNum > 0)
                ProductPrice /= ProductPricingNum;
            PayPrice = ProductPrice * timeInterval_all;
        }
        if (mOnCalcTimeCallBack != null) {
            mOnCalcTimeCallBack.setCalcedTime(0, 0, 0, timeInterval_all, null);
        }
        return PayPrice;
    }

    /**
     * 根据 2个时间 计算时间
     *
     * @param StartTime          时间A
     * @param StopTime           时间B
     * @param ProductPricingType 计时的计量类型
     */
    public static String calcProductTime(String StartTime, String StopTime, final int ProductPricingType, int ProductPricingNum, OnCalcTimeCallBack mOnCalcTimeCallBack) {
        long hours = 0;
        long minute = 0;
        long second = 0;
        long timeInterval_all = 0;
        // A non-positive or unparsable interval leaves every value 0, which gives "00:00".
        if (StartTime != null && StopTime != null) {
            long timeInterval = calcTimeInterval(StartTime, StopTime);
            if (timeInterval > 0) {
                timeInterval_all = calcTimeCount(ProductPricingType, ProductPricingNum, timeInterval);
                // Hours are never split out, so minutes grow past 59: 3725 s shows as 62:05.
                minute = timeInterval / 60;
                second = timeInterval % 60;
            }
        }

        String showTime;
        // Under ten minutes the minutes get a leading zero, so 65 s becomes "01:05".
        if (minute < 10) {
            showTime = String.format("%02d:%02d", minute, second);
        } else {
            showTime = String.format("%d:%02d", minute, second);
        }
        if (mOnCalcTimeCallBack != null) {
            mOnCalcTimeCallBack.setCalcedTime(hours, minute, second, timeInterval_all, showTime);
        }
        return showTime;
    }
}
