// Stand-in for the shop's server: the JSON answer every endpoint gives, in the shape of the app's
// http/reponse/Result (status 1 is success, errmsg carries the reason) plus the payload fields
// that the Result subclass reads (obj, rows, data, ...).
package com.brarilin.stub;

import java.util.LinkedHashMap;
import java.util.List;

public class Reply extends LinkedHashMap<String, Object> {
    public static Reply ok() {
        Reply r = new Reply();
        r.put("success", true);
        r.put("status", 1);
        r.put("msg", "执行成功");
        return r;
    }

    public static Reply fail(String errmsg) {
        Reply r = new Reply();
        r.put("success", false);
        r.put("status", 0);
        r.put("msg", errmsg);
        r.put("errmsg", errmsg);
        return r;
    }

    /** Sets a payload field: with("obj", x), with("rows", list). */
    public Reply with(String field, Object value) {
        put(field, value);
        return this;
    }

    /** One page of a list as rows, with total set to the whole list's size. */
    public static Reply page(List<?> all, int pageIndex, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, pageIndex - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return ok().with("rows", all.subList(from, to)).with("total", all.size());
    }

    /** The page of the list that the request asks for (PageIndex, PageSize; 1 and 20 when absent). */
    public static Reply page(List<?> all, Req req) {
        return page(all, req.intP("PageIndex", 1), req.intP("PageSize", 20));
    }
}
