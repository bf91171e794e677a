/*
 * Mutable holder for a sales total, a statistics type string and a member count. Sales is a
 * BigDecimal, so decimal amounts stay exact, and it stays null until set.
 */
package com.brarilin.app.bean;

import java.math.BigDecimal;

public class CurrentConsumeBean {

    private BigDecimal sales;
    private String statisticsType;
    private int member;

    public void setSales(BigDecimal sales) {
        this.sales = sales;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public BigDecimal getSales() {
        return sales;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public int getMember() {
        return member;
    }
}
