// Stand-in for the shop's server: the member endpoints. Members live in "members" (the fields of
// the app's MemberMessage, plus LevelID, PassWord, OutCardID, customField, TotalBuy and TotalPay);
// levels in "levels" (MemLevelInfo, with their top-up rules as the JSON text TopUpRules); the
// shop's custom member fields in "memCustomFields" (FileBean); uploaded head photos in
// "headImages". Every row belongs to a company by CompID.
package com.brarilin.stub;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Members {
    private Members() {
    }

    static void register(StubServer server) {
        server.on("GetMemCustomField", req -> company(req) == null ? Reply.fail("企业号不存在")
                : Reply.ok().with("rows", req.store.select("memCustomFields", f -> mine(req, f))));
        server.on("uploadHeader", req -> upload(server, req));
        server.on("MemberReg", Members::register);
        server.on("GetMemInfo", Members::memInfo);
        server.on("GetMemberList", req -> memberList(server, req));
        server.on("UpdatePassword", Members::password);
        server.on("UpdateState", Members::state);
        server.on("ChangeMemCard", Members::changeCard);
        server.on("UpdateMemLevel", Members::changeLevel);
        Endpoint levels = req -> company(req) == null ? Reply.fail("企业号不存在") : levelPage(req);
        server.on("LevelList", levels);
        server.on("GetLevelList", levels);
        server.on("SelectLevelList", levels);
        server.on("SaveMemLevel", Members::saveLevel);
        server.on("DelMemLevel", Members::delLevel);
        server.on("GetTopUpRules", req -> {
            Map<String, Object> level = level(req, req.p("LevelID"));
            if (level == null) return Reply.fail("会员等级不存在");
            String rules = Store.text(level, "TopUpRules");
            return Reply.ok().with("rows", rules.isEmpty() ? new ArrayList<>() : new Gson().fromJson(rules, List.class));
        });
        server.on("SaveRechargeRule", req -> {
            Map<String, Object> level = level(req, req.p("LevelID"));
            if (level == null) return Reply.fail("会员等级不存在");
            level.put("TopUpRules", req.p("TopUpRule"));
            return Reply.ok();
        });
        server.on("SelectShopList", req -> company(req) == null ? Reply.fail("企业号不存在")
                : Reply.ok().with("rows", req.store.select("shops", s -> mine(req, s))));
    }

    static String company(Req req) {
        return req.company == null ? null : Store.text(req.company, "CompID");
    }

    static boolean mine(Req req, Map<String, Object> row) {
        return Store.text(row, "CompID").equals(company(req));
    }

    /** The company's member whose card number or mobile is the given text. */
    static Map<String, Object> member(Req req, String cardOrMobile) {
        if (cardOrMobile.isEmpty()) return null;
        return req.store.first("members", m -> mine(req, m)
                && (Store.text(m, "CardID").equals(cardOrMobile) || Store.text(m, "Mobile").equals(cardOrMobile)));
    }

    static Map<String, Object> level(Req req, String id) {
        return req.store.first("levels", l -> mine(req, l) && Store.text(l, "ID").equals(id)
                && Store.number(l, "IsDelete") == 0);
    }

    private static Reply upload(StubServer server, Req req) {
        if (req.p("ImgUrl").isEmpty()) return Reply.fail("请选择图片");
        String path = "head/" + UUID.randomUUID() + ".jpg";
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("CompID", req.p("CompID"));
        image.put("FileName", req.p("FileName"));
        image.put("Path", path);
        image.put("ImgUrl", req.p("ImgUrl"));
        req.store.insert("headImages", image);
        return Reply.ok().with("rows", server.domain() + path);
    }

    private static Reply register(Req req) {
        if (company(req) == null) return Reply.fail("企业号不存在");
        String card = req.p("CardID"), mobile = req.p("Mobile");
        if (card.isEmpty() || mobile.isEmpty()) return Reply.fail("请输入会员卡号和手机号");
        if (member(req, card) != null || member(req, mobile) != null) return Reply.fail("会员卡号或手机号已存在");
        Map<String, Object> level = level(req, req.p("LevelID"));
        if (level == null) return Reply.fail("会员等级不存在");
        Map<String, Object> referer = null;
        if (!req.p("ReferCardID").isEmpty()) {
            referer = member(req, req.p("ReferCardID"));
            if (referer == null) return Reply.fail("推荐人不存在");
        }
        Map<String, Object> shop = req.store.first("shops", s -> mine(req, s) && Store.text(s, "ID").equals(req.p("ShopID")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", UUID.randomUUID().toString());
        m.put("CompID", company(req));
        m.put("CardID", card);
        m.put("OutCardID", req.p("OutCardID"));
        m.put("CardName", req.p("Name"));
        m.put("Mobile", mobile);
        m.put("Sex", req.p("Sex"));
        m.put("BirthdayYear", req.intP("Year", 0));
        m.put("BirthdayMonth", req.intP("Month", 0));
        m.put("BirthdayDay", req.intP("Day", 0));
        m.put("PassWord", req.p("PassWord"));
        m.put("State", 0);
        m.put("Money", Store.number(level, "IsValueCard") == 1 ? Store.number(level, "StartValue") : 0.0);
        m.put("Point", 0.0);
        m.put("TotalBuy", 0.0);
        m.put("TotalPay", 0.0);
        setLevel(m, level);
        String photo = req.p("photo");
        m.put("Photo", photo);
        int head = photo.indexOf("head/");
        m.put("Avatar", head < 0 ? "" : photo.substring(head));
        m.put("customField", req.p("customField"));
        m.put("RefererCard", referer == null ? "" : Store.text(referer, "CardID"));
        m.put("RefererName", referer == null ? "" : Store.text(referer, "CardName"));
        m.put("ShopID", req.p("ShopID"));
        m.put("ShopName", Store.text(shop, "Name"));
        m.put("CreateTime", Recharge.now());
        m.put("PassDate", "");
        req.store.insert("members", m);
        return Reply.ok();
    }

    static void setLevel(Map<String, Object> m, Map<String, Object> level) {
        m.put("LevelID", Store.text(level, "ID"));
        m.put("LevelName", Store.text(level, "LevelName"));
        m.put("DiscountPercent", Store.text(level, "DiscountPercent"));
        m.put("PointPercent", Store.text(level, "PointPercent"));
        m.put("IsPointCard", Store.text(level, "IsPointCard"));
    }

    private static Reply memInfo(Req req) {
        if (company(req) == null) return Reply.fail("企业号不存在");
        Map<String, Object> m = member(req, req.p("CardIDorMobile"));
        if (m == null) return Reply.fail("会员不存在");
        if (req.p("CheckRefrenceCard").equals("1") && Store.number(m, "State") != 0) return Reply.fail("推荐人会员卡状态异常");
        Map<String, Object> out = new LinkedHashMap<>(m);
        out.remove("PassWord");
        Map<String, Object> level = level(req, Store.text(m, "LevelID"));
        out.put("TopUpRules", Store.text(level, "TopUpRules"));
        return Reply.ok().with("rows", out);
    }

    /** "1".."5" are the entries of the filter's operator list (大于, 等于, 小于, 大于等于, 小于等于). */
    static boolean compare(double value, String opt, double bound) {
        switch (opt) {
            case "2": case "=": return value == bound;
            case "3": case "<": return value < bound;
            case "4": case ">=": return value >= bound;
            case "5": case "<=": return value <= bound;
            default: return value > bound;
        }
    }

    /** A "B至E" range (E may be empty) holding the date part of a time. */
    static boolean inRange(String time, String range) {
        if (range.isEmpty()) return true;
        if (time.isEmpty()) return false;
        String[] be = range.split("至", -1);
        String day = time.length() > 10 ? time.substring(0, 10) : time;
        String b = be[0].trim(), e = be.length > 1 ? be[1].trim() : "";
        return day.compareTo(b) >= 0 && (e.isEmpty() || e.equals("null") || day.compareTo(e) <= 0);
    }

    private static Reply memberList(StubServer server, Req req) {
        if (company(req) == null) return Reply.fail("企业号不存在");
        String key = req.p("cardKey");
        boolean master = req.p("IsMasterShop").equals("1");
        List<Map<String, Object>> rows = req.store.select("members", m -> mine(req, m)
                && (master || Store.text(m, "ShopID").equals(req.p("ShopID")))
                && (key.isEmpty() || Store.text(m, "CardID").contains(key) || Store.text(m, "Mobile").contains(key)
                    || Store.text(m, "CardName").contains(key))
                && (req.p("Level").isEmpty() || Store.text(m, "LevelID").equals(req.p("Level")))
                && (req.p("State").isEmpty() || Store.number(m, "State") == req.num("State"))
                && (req.p("Sex").isEmpty() || Store.text(m, "Sex").equals(req.p("Sex")))
                && (req.p("BirthdayMouth").isEmpty() || Store.number(m, "BirthdayMonth") == req.num("BirthdayMouth") + 1)
                && inRange(Store.text(m, "CreateTime"), req.p("CreateTime"))
                && inRange(Store.text(m, "PassDate"), req.p("PassDate")));
        for (String field : new String[]{"Point", "Money", "TotalBuy", "TotalPay"}) {
            if (!req.p(field).isEmpty()) {
                rows.removeIf(m -> !compare(Store.number(m, field), req.p(field + "_Opt"), req.num(field)));
            }
        }
        Collections.reverse(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : rows) {
            Map<String, Object> row = new LinkedHashMap<>(m);
            row.remove("PassWord");
            out.add(row);
        }
        return Reply.page(out, req).with("obj", server.domain());
    }

    private static Reply password(Req req) {
        Map<String, Object> m = member(req, req.p("CardIDorMobile"));
        if (m == null) return Reply.fail("会员不存在");
        if (req.p("IsPass").equals("1") && !Store.text(m, "PassWord").equals(req.p("PassWord"))) return Reply.fail("原密码错误");
        String pw = req.p("NewPassword");
        if (pw.length() < 6 || pw.length() > 20) return Reply.fail("请输入6-20位密码");
        m.put("PassWord", pw);
        return Reply.ok();
    }

    private static Reply state(Req req) {
        Map<String, Object> m = member(req, req.p("CardIDorMobile"));
        if (m == null) return Reply.fail("会员不存在");
        if (req.p("IsPass").isEmpty()) return Reply.fail("缺少参数IsPass");
        String state = req.p("State");
        if (!state.equals("0") && !state.equals("1") && !state.equals("2")) return Reply.fail("会员状态错误");
        if (Store.number(m, "State") == 3) return Reply.fail("会员处于过期状态");
        m.put("State", Integer.parseInt(state));
        return Reply.ok();
    }

    private static Reply changeCard(Req req) {
        Map<String, Object> m = member(req, req.p("CardID"));
        if (m == null) return Reply.fail("会员不存在");
        String card = req.p("NewCardID");
        if (card.length() < 3 || card.length() > 18) return Reply.fail("请输入3-18位新卡号");
        if (member(req, card) != null) return Reply.fail("该卡号已存在");
        m.put("CardID", card);
        return Reply.ok();
    }

    private static Reply changeLevel(Req req) {
        Map<String, Object> m = member(req, req.p("CardIDorMobile"));
        if (m == null) return Reply.fail("会员不存在");
        Map<String, Object> level = level(req, req.p("LevelID"));
        if (level == null) return Reply.fail("会员等级不存在");
        setLevel(m, level);
        return Reply.ok();
    }

    private static Reply levelPage(Req req) {
        List<Map<String, Object>> rows = req.store.select("levels", l -> mine(req, l) && Store.number(l, "IsDelete") == 0);
        return req.p("PageIndex").isEmpty() ? Reply.ok().with("rows", rows).with("total", rows.size())
                : Reply.page(rows, req);
    }

    private static Reply saveLevel(Req req) {
        if (company(req) == null) return Reply.fail("企业号不存在");
        String name = req.p("LevelName");
        if (name.isEmpty()) return Reply.fail("请输入等级名称");
        if (req.store.first("levels", l -> mine(req, l) && Store.number(l, "IsDelete") == 0
                && Store.text(l, "LevelName").equals(name) && !Store.text(l, "ID").equals(req.p("Id"))) != null) {
            return Reply.fail("等级名称已存在");
        }
        Map<String, Object> level;
        if (req.p("Id").isEmpty()) {
            level = new LinkedHashMap<>();
            int max = 0;
            for (Map<String, Object> l : req.store.table("levels")) max = Math.max(max, (int) Store.number(l, "ID"));
            level.put("ID", String.valueOf(max + 1));
            level.put("CompID", company(req));
            level.put("IsDefault", 0);
            level.put("IsDelete", 0);
            level.put("NeedPoint", "0");
            req.store.insert("levels", level);
        } else {
            level = level(req, req.p("Id"));
            if (level == null) return Reply.fail("会员等级不存在");
        }
        level.put("LevelName", name);
        level.put("DiscountPercent", req.p("DiscountPercent"));
        level.put("PointPercent", req.p("PointPercent"));
        level.put("PointInfo", req.p("Point_Money") + "|" + req.p("Point_Point"));
        level.put("IsDiscountCard", req.intP("IsDiscountCard", 0));
        level.put("IsPointCard", req.intP("IsPointCard", 0));
        level.put("IsValueCard", req.intP("IsValueCard", 0));
        level.put("StartValue", req.p("IsValueCard").equals("1") ? req.p("StartValue") : "0");
        level.put("TimeCardType", req.intP("TimeCardType", 0));
        level.put("TimeCardQty", req.intP("TimeCardQty", 0));
        level.put("IsTimeCard", req.intP("TimeCardType", 0) == 0 ? 0 : 1);
        level.put("SaleMoney", req.num("SaleMoney"));
        level.put("StartCount", req.p("StartCount"));
        level.put("IsCountCard", req.p("StartCount").isEmpty() ? 0 : 1);
        return Reply.ok();
    }

    private static Reply delLevel(Req req) {
        Map<String, Object> level = level(req, req.p("Id"));
        if (level == null) return Reply.fail("会员等级不存在");
        if (req.store.first("members", m -> mine(req, m) && Store.text(m, "LevelID").equals(req.p("Id"))) != null) {
            return Reply.fail("该等级下有会员,不能删除");
        }
        level.put("IsDelete", 1);
        return Reply.ok();
    }
}
