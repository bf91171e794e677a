/*
 * Numeric rule with a start and end money bound, a percent and a unit string. It can be built
 * fully in one constructor call and each field stays editable through setters, with no check that
 * StartMoney is at most EndMoney.
 */
package com.brarilin.app.bean;

public class TopRuleBean {
    private double StartMoney;
    private double EndMoney;
    private double Percent;
    private String Unit;

    /**
     * Assigns all four values as given; a percent passed as 5 stays 5, and no scaling to a
     * fraction happens here.
     */
    public TopRuleBean(double mStartMoney,double mEndMoney,double mPercent ,String mUnit){
        this.StartMoney = mStartMoney;
        this.EndMoney = mEndMoney;
        this.Percent = mPercent;
        this.Unit = mUnit;
    }

    public double getStartMoney() {
        return StartMoney;
    }

    public void setStartMoney(double startMoney) {
        StartMoney = startMoney;
    }

    public double getEndMoney() {
        return EndMoney;
    }

    public void setEndMoney(double endMoney) {
        EndMoney = endMoney;
    }

    public double getPercent() {
        return Percent;
    }

    public void setPercent(double percent) {
        Percent = percent;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }
}
