/*
 * Holds one rule: a money range from StartMoney to EndMoney, a Percent and a Unit string, fixed at
 * construction and changeable through setters.
 */
package com.brarilin.app.bean;

public class RuleBean {

    private double StartMoney;
    private double EndMoney;
    private double Percent;
    private String Unit;

    /**
     * Stores values as given, with no check that startMoney is at most endMoney and no check on
     * the range of percent.
     */
    public RuleBean(double startMoney, double endMoney, double percent, String unit) {
        StartMoney = startMoney;
        EndMoney = endMoney;
        Percent = percent;
        Unit = unit;
    }

    public double getStartMoney() {
        return StartMoney;
    }

    public void setStartMoney(double StartMoney) {
        this.StartMoney = StartMoney;
    }

    public double getEndMoney() {
        return EndMoney;
    }

    public void setEndMoney(double EndMoney) {
        this.EndMoney = EndMoney;
    }

    public double getPercent() {
        return Percent;
    }

    public void setPercent(double Percent) {
        this.Percent = Percent;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }
}
