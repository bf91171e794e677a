// Stand-in for the shop's server: one request to an endpoint, with its parameters decrypted.
package com.brarilin.stub;

import java.util.Map;

public class Req {
    public final String name;
    public final Map<String, String> params;
    public final String body;
    public final Store store;
    /** The company the request is for (the row of "companies" named by CompCode), or null. */
    public final Map<String, Object> company;

    Req(String name, Map<String, String> params, String body, Store store, Map<String, Object> company) {
        this.name = name;
        this.params = params;
        this.body = body;
        this.store = store;
        this.company = company;
    }

    /** A parameter, "" when absent. */
    public String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    public int intP(String key, int def) {
        String v = p(key).trim();
        return v.isEmpty() ? def : (int) Double.parseDouble(v);
    }

    public double num(String key) {
        String v = p(key).trim();
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** Whether the day of a row's CreateTime lies between the StartDate and EndDate asked for (each may be absent). */
    public boolean inDates(Map<String, Object> row) {
        String day = Store.day(row);
        return (p("StartDate").isEmpty() || day.compareTo(p("StartDate")) >= 0) && (p("EndDate").isEmpty() || day.compareTo(p("EndDate")) <= 0);
    }

    public String compCode() {
        return p("CompCode");
    }
}
