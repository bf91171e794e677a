// Stand-in for the shop's server: the endpoints of start-up and the account screens. Sign-up with
// SMS codes (the code is answered to the app, which compares it; kept in "smsCodes"), a new
// company from a mobile number (company code = the number, admin/123456, IsCompInfo "0" until
// CompleteInfo), password recovery by mobile, the home screen's banners ("banners": CompID, Type,
// Url), role permissions, shop info, value-added services ("services"), the operator's profile
// and password, and feedback ("feedback").
package com.brarilin.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Start {
    private static final Random RANDOM = new Random();

    private Start() {
    }

    static void register(StubServer server) {
        server.on("CompVerificationCode", Start::sendCode);
        server.on("CompVerificationCodeNew", Start::sendCode);
        server.on("CompRegByAP", Start::signUp);
        server.on("ForgetUserPwd", Start::resetPassword);
        server.on("CompleteInfo", Start::completeInfo);
        server.on("ImgSwiperInfo", req -> {
            String type = req.p("Type").isEmpty() ? "1" : req.p("Type");
            List<Object> urls = new ArrayList<>();
            for (Map<String, Object> b : req.store.select("banners", b -> Store.text(b, "CompID").equals(compId(req))
                    && Store.text(b, "Type").equals(type))) urls.add(b.get("Url"));
            return Reply.ok().with("rows", urls);
        });
        server.on("AppGetCacheByRoleID", req -> Reply.ok().with("rows",
                req.store.select("permissions", p -> Store.text(p, "RoleID").equals(req.p("RoleID")))));
        server.on("ShopInfo", req -> {
            Map<String, Object> shop = req.store.first("shops", s -> Store.text(s, "ID").equals(req.p("ShopID"))
                    && Store.text(s, "CompID").equals(compId(req)));
            return shop == null ? Reply.fail("门店不存在") : Reply.ok().with("rows", shop);
        });
        server.on("GetAppreciationList", req -> Reply.ok().with("rows", req.store.table("services")));
        server.on("OperatorEdit", req -> {
            Map<String, Object> op = operator(req, "Id", req.p("Id"));
            if (op == null) return Reply.fail("操作员不存在");
            op.put("MasterName", req.p("MasterName"));
            op.put("Mobile", req.p("Mobile"));
            return Reply.ok().with("obj", op);
        });
        server.on("OperatorEditPwd", req -> {
            Map<String, Object> op = operator(req, "onLineUserKey", req.p("onLineUserKey"));
            if (op == null) return Reply.fail("登录已失效");
            if (!Store.text(op, "Password").equals(req.p("oldPwd"))) return Reply.fail("原密码错误");
            op.put("Password", req.p("newPwd"));
            return Reply.ok();
        });
        server.on("AddFeedback", req -> {
            if (req.company == null) return Reply.fail("企业号不存在");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CompID", compId(req));
            row.put("ShopId", req.p("ShopId"));
            row.put("MasterAccount", req.p("MasterAccount"));
            row.put("OperatorName", req.p("OperatorName"));
            row.put("OperatorPhone", req.p("OperatorPhone"));
            row.put("Context", req.p("Context"));
            row.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            row.put("IsHandel", 0);
            row.put("HandelContext", "");
            req.store.insert("feedback", row);
            return Reply.ok();
        });
        server.on("GetFeedBackList", req -> {
            List<Map<String, Object>> rows = req.store.select("feedback", f -> Store.text(f, "CompID").equals(compId(req))
                    && (req.p("IsMasterShop").equals("1") || Store.text(f, "ShopId").equals(req.p("ShopId"))));
            Collections.reverse(rows);
            return Reply.page(rows, req.intP("PageIndex", 1), req.intP("PageSize", 20));
        });
    }

    private static String compId(Req req) {
        return Store.text(req.company, "CompID");
    }

    private static Map<String, Object> operator(Req req, String field, String value) {
        return req.company == null ? null : req.store.first("operators", o -> Store.text(o, "CompID").equals(compId(req))
                && Store.text(o, field).equals(value));
    }

    /** A parameter sent with no CompCode: plain, or encrypted with the default key or any company's. */
    private static String open(Req req, String key) {
        String v = req.p(key);
        for (Map<String, Object> c : req.store.table("companies")) {
            String plain = Des.decrypt(v, Store.text(c, "AppKey"));
            if (plain != null) return plain;
        }
        return v;
    }

    /** type 0: sign-up (the number must be new); type 1: password recovery (it must be an operator's). */
    private static Reply sendCode(Req req) {
        String mobile = open(req, "Mobile");
        String type = open(req, "type");
        if (mobile.length() != 11) return Reply.fail("请输入正确手机号");
        boolean known = req.store.first("companies", c -> Store.text(c, "CompCode").equals(mobile)) != null;
        if (type.equals("0") && known) return Reply.fail("该手机号已注册");
        if (type.equals("1") && req.store.first("operators", o -> Store.text(o, "Mobile").equals(mobile)) == null) {
            return Reply.fail("该手机号未注册");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Mobile", mobile);
        row.put("Type", type);
        row.put("Code", code);
        req.store.insert("smsCodes", row);
        return Reply.ok().with("rows", code);
    }

    private static Reply signUp(Req req) {
        String mobile = req.p("Mobile");
        if (req.store.first("smsCodes", s -> Store.text(s, "Mobile").equals(mobile)) == null) return Reply.fail("请先获取验证码");
        if (req.store.first("companies", c -> Store.text(c, "CompCode").equals(mobile)) != null) return Reply.fail("该手机号已注册");
        String compId = String.valueOf(req.store.table("companies").size() + 1);
        Map<String, Object> comp = new LinkedHashMap<>(req.store.table("companies").get(0));
        comp.put("CompID", compId);
        comp.put("CompCode", mobile);
        comp.put("AppKey", String.format("%08x", RANDOM.nextInt()));
        comp.put("CompName", req.p("LinkName"));
        comp.put("Mobile", mobile);
        comp.put("Industry", "");
        comp.put("IsCompInfo", "0");
        comp.put("referenceCode", req.p("referenceCode"));
        comp.remove("GID");
        req.store.insert("companies", comp);
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("ID", String.valueOf(req.store.table("shops").size() + 1));
        shop.put("CompID", compId);
        shop.put("Name", "总店");
        shop.put("Address", "");
        shop.put("TelePhone", mobile);
        shop.put("ShopLink", req.p("LinkName"));
        shop.put("IsMasterShop", "1");
        req.store.insert("shops", shop);
        Map<String, Object> op = new LinkedHashMap<>(req.store.table("operators").get(0));
        op.put("Id", String.valueOf(req.store.table("operators").size() + 1));
        op.put("CompID", compId);
        op.put("ShopID", shop.get("ID"));
        op.put("MasterName", req.p("LinkName"));
        op.put("Mobile", mobile);
        op.put("Password", "123456");
        op.put("onLineUserKey", Long.toHexString(RANDOM.nextLong()));
        op.remove("GID");
        req.store.insert("operators", op);
        Map<String, Object> settings = new LinkedHashMap<>(req.store.table("settings").get(0));
        settings.put("CompID", compId);
        settings.remove("GID");
        req.store.insert("settings", settings);
        return Reply.ok();
    }

    private static Reply resetPassword(Req req) {
        String mobile = open(req, "Mobile");
        List<Map<String, Object>> ops = req.store.select("operators", o -> Store.text(o, "Mobile").equals(mobile));
        if (ops.isEmpty()) return Reply.fail("该手机号未注册");
        for (Map<String, Object> op : ops) op.put("Password", open(req, "Password"));
        return Reply.ok();
    }

    private static Reply completeInfo(Req req) {
        if (req.company == null) return Reply.fail("企业号不存在");
        String code = req.p("NewCompCode");
        if (req.store.first("companies", c -> c != req.company && Store.text(c, "CompCode").equals(code)) != null) {
            return Reply.fail("企业代码已存在");
        }
        req.company.put("CompCode", code);
        req.company.put("CompName", req.p("CompName"));
        req.company.put("Industry", req.p("Industry"));
        req.company.put("Address", req.p("CompAddress"));
        req.company.put("Remark", req.p("Remark"));
        req.company.put("IsCompInfo", "1");
        return Reply.ok();
    }
}
