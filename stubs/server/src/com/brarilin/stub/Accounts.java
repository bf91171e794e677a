// Stand-in for the shop's server: the endpoints of keys and logging in. GeneralKey hands out the
// company's AppKey (the DES key of every later parameter); Login checks the operator's account and
// password and answers the login data: obj = OperatorMessage (company, shop and operator rows
// joined), rows = OperatorMessages (the company's row of "settings").
package com.brarilin.stub;

import java.util.LinkedHashMap;
import java.util.Map;

final class Accounts {
    private Accounts() {
    }

    static void register(StubServer server) {
        server.on("GeneralKey", req -> req.company == null ? Reply.fail("企业号不存在")
                : Reply.ok().with("rows", Store.text(req.company, "AppKey")));
        server.on("Login", req -> login(server, req));
    }

    private static Reply login(StubServer server, Req req) {
        if (req.company == null) return Reply.fail("企业号不存在");
        String compId = Store.text(req.company, "CompID");
        Map<String, Object> op = req.store.first("operators", o -> Store.text(o, "CompID").equals(compId)
                && Store.text(o, "MasterAccount").equals(req.p("MasterAccount")));
        if (op == null || !Store.text(op, "Password").equals(req.p("PassWord"))) return Reply.fail("用户名或密码错误");
        Map<String, Object> shop = req.store.first("shops", s -> Store.text(s, "ID").equals(Store.text(op, "ShopID")));
        Map<String, Object> master = req.store.first("shops", s -> Store.text(s, "CompID").equals(compId)
                && Store.text(s, "IsMasterShop").equals("1"));
        Map<String, Object> info = new LinkedHashMap<>(req.company);
        info.remove("AppKey");
        info.put("ShopID", Store.text(shop, "ID"));
        info.put("ShopName", Store.text(shop, "Name"));
        info.put("Address", Store.text(shop, "Address"));
        info.put("IsMasterShop", Store.text(shop, "IsMasterShop"));
        info.put("MShopID", Store.text(master, "ID"));
        info.put("MasterID", Store.text(op, "Id"));
        info.put("AccountName", Store.text(op, "MasterAccount"));
        info.put("MasterName", Store.text(op, "MasterName"));
        info.put("Mobile", Store.text(op, "Mobile"));
        info.put("RoleId", Store.text(op, "RoleId"));
        info.put("onLineUserKey", Store.text(op, "onLineUserKey"));
        info.put("UserOnlineKey", Store.text(op, "onLineUserKey"));
        info.putIfAbsent("FirstUrl", "http://127.0.0.1:" + server.getPort() + "/");
        Map<String, Object> settings = req.store.first("settings", s -> Store.text(s, "CompID").equals(compId));
        return Reply.ok().with("obj", info).with("rows", settings);
    }
}
