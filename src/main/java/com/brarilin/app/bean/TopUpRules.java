/*
 * Carries the same four rule fields as TopRuleBean, but all as strings, so any numeric comparison
 * needs a parse step by the caller, and that parse can fail on non-numeric text or a null field.
 */
package com.brarilin.app.bean;

public class TopUpRules {
    private String StartMoney;
    private String EndMoney;
    private String Percent;
    private String Unit;

    public String getStartMoney() {
        return StartMoney;
    }

    public void setStartMoney(String startMoney) {
        StartMoney = startMoney;
    }

    public String getEndMoney() {
        return EndMoney;
    }

    public void setEndMoney(String endMoney) {
        EndMoney = endMoney;
    }

    public String getPercent() {
        return Percent;
    }

    public void setPercent(String percent) {
        Percent = percent;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }
}
