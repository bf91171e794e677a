/*
 * Container for a summary result: a status code, three totals, three time series and a nested list
 * of time strings. Each series is a list of small nested beans pairing a CreateTime string with
 * one value: RealMoney in list, DiscountMoney in lists, EndPoint in pointList. Getters return the
 * stored list objects themselves and setters keep the reference they are given, so a change made
 * through either side is visible to the other.
 */
package com.brarilin.app.bean;

import java.util.List;

public class TongJibean {

    /**
     * Status is a bare int; the values it can take are not defined here.
     */
    private int status;
    private double realmoney;
    private double discountmoney;
    /**
     * The top-level endPoint total has a per-entry counterpart, PointListBean.EndPoint, in
     * pointList; the two are stored independently and nothing here ties the total to the series.
     */
    private double endPoint;
    private List<ListBean> list;
    private List<ListsBean> lists;
    private List<PointListBean> pointList;
    /**
     * A list of lists: each inner list holds strings, and nothing here fixes how many entries an
     * inner list has.
     */
    private List<List<String>> times;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getRealmoney() {
        return realmoney;
    }

    public void setRealmoney(double realmoney) {
        this.realmoney = realmoney;
    }

    public double getDiscountmoney() {
        return discountmoney;
    }

    public void setDiscountmoney(double discountmoney) {
        this.discountmoney = discountmoney;
    }

    public double getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(double endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * An unset list returns null rather than an empty list, so callers must check before
     * iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointListBean> pointList) {
        this.pointList = pointList;
    }

    public List<List<String>> getTimes() {
        return times;
    }

    public void setTimes(List<List<String>> times) {
        this.times = times;
    }

    /**
     * One point of the real-money series: a CreateTime string and its RealMoney amount.
     */
    public static class ListBean {

        private String CreateTime;
        private double RealMoney;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public double getRealMoney() {
            return RealMoney;
        }

        public void setRealMoney(double RealMoney) {
            this.RealMoney = RealMoney;
        }
    }

    /**
     * One point of the discount series, shaped like ListBean but carrying DiscountMoney.
     */
    public static class ListsBean {

        private String CreateTime;
        private double DiscountMoney;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public double getDiscountMoney() {
            return DiscountMoney;
        }

        public void setDiscountMoney(double DiscountMoney) {
            this.DiscountMoney = DiscountMoney;
        }
    }

    /**
     * One point of the EndPoint series, again keyed by a CreateTime string.
     */
    public static class PointListBean {

        private String CreateTime;
        private double EndPoint;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public double getEndPoint() {
            return EndPoint;
        }

        public void setEndPoint(double EndPoint) {
            this.EndPoint = EndPoint;
        }
    }
}
