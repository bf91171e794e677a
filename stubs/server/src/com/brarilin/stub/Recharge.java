// Stand-in for the shop's server: the endpoints of recharge, count-card top-up, points, gifts,
// coupons, promotions, SMS and combos. Balances, points and counts live on the member rows
// ("members", "memberCounts"); what was done is kept in "payLogs", "pointLogs", "giftLogs",
// "messages"; the shop's "gifts", "coupons", "rechargeActivities" and "combos" are its own tables.
package com.brarilin.stub;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

final class Recharge {
    private static final AtomicInteger BILLS = new AtomicInteger();

    private Recharge() {
    }

    static void register(StubServer server) {
        server.on("RechargeMoney", Recharge::rechargeMoney);
        server.on("RechargeCount", Recharge::rechargeCount);
        server.on("RechargeHistory", req -> Reply.page(logs(req, "payLogs"), req));
        server.on("AdjustPoint", Recharge::adjustPoint);
        server.on("PointHistory", req -> Reply.page(logs(req, "pointLogs"), req));
        server.on("GetServiceGood", Recharge::serviceGoods);
        server.on("GetUniqueGift", Recharge::uniqueGift);
        server.on("ExchangeGifts", Recharge::exchangeGifts);
        server.on("GetRechargeActivity", req -> Reply.ok().with("rows",
                req.store.select("rechargeActivities", ofComp(req).and(r -> Store.text(r, "Type").equals(req.p("Type"))))));
        server.on("GetVolume", req -> Reply.ok().with("rows", req.store.select("coupons", ofComp(req))));
        server.on("AddVolume", req -> saveVolume(req, new LinkedHashMap<>()));
        server.on("UpdateVolume", req -> {
            Map<String, Object> vol = req.store.first("coupons", ofComp(req).and(r -> Store.text(r, "Id").equals(req.p("Id"))));
            return vol == null ? Reply.fail("优惠劵不存在") : saveVolume(req, vol);
        });
        server.on("SendMessage", Recharge::sendMessage);
        server.on("GetComboList", req -> Reply.ok().with("rows", req.store.select("combos", ofComp(req))));
        server.on("DelCombo", req -> req.store.delete("combos", ofComp(req).and(r -> Store.text(r, "Id").equals(req.p("Id"))))
                ? Reply.ok() : Reply.fail("套餐不存在"));
    }

    static Predicate<Map<String, Object>> ofComp(Req req) {
        String compId = Store.text(req.company, "CompID");
        return r -> Store.text(r, "CompID").equals(compId);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String billCode(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", BILLS.incrementAndGet() % 1000);
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static double round2(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A row of the logged-in shop's operator fields, for the logs. */
    static Map<String, Object> logRow(Req req, Map<String, Object> mem, String prefix) {
        Map<String, Object> op = req.store.first("operators", ofComp(req).and(o -> Store.text(o, "MasterAccount").equals(req.p("MasterAccount"))));
        Map<String, Object> shop = req.store.first("shops", s -> Store.text(s, "ID").equals(Store.text(op, "ShopID")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ID", UUID.randomUUID().toString());
        row.put("BillCode", billCode(prefix));
        row.put("CompID", Store.text(req.company, "CompID"));
        row.put("MemID", Store.text(mem, "ID"));
        row.put("CardID", Store.text(mem, "CardID"));
        row.put("CardName", Store.text(mem, "CardName"));
        row.put("Avatar", Store.text(mem, "Avatar"));
        row.put("MasterID", Store.text(op, "Id"));
        row.put("MasterName", Store.text(op, "MasterName"));
        row.put("ShopID", Store.text(shop, "ID"));
        row.put("ShopName", Store.text(shop, "Name"));
        row.put("CreateTime", now());
        return row;
    }

    /** A log table's rows for the company, newest first, by card number or name and date range. */
    static List<Map<String, Object>> logs(Req req, String table) {
        String card = req.p("CardID").trim();
        List<Map<String, Object>> rows = req.store.select(table, ofComp(req).and(r -> (card.isEmpty() || Store.text(r, "CardID").equals(card)
                || Store.text(r, "CardName").contains(card)) && req.inDates(r)));
        List<Map<String, Object>> newest = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) newest.add(rows.get(i));
        return newest;
    }

    /** Adds a points change to the member and to the points log. */
    static void pointLog(Req req, Map<String, Object> mem, double change, String type, String info, String billCode) {
        double start = Store.number(mem, "Point");
        mem.put("Point", round2(start + change));
        Map<String, Object> log = logRow(req, mem, "JF");
        if (billCode != null) log.put("BillCode", billCode);
        log.put("ChangePoint", (change > 0 ? "+" : "") + fmt(round2(change)));
        log.put("StartPoint", start);
        log.put("EndPoint", mem.get("Point"));
        log.put("PointType", type);
        log.put("ChangeInfo", info);
        req.store.insert("pointLogs", log);
    }

    /** The payment's answer: the PaySuccessBean fields of a recorded payment. */
    static Reply paid(Req req, Map<String, Object> mem, Map<String, Object> log) {
        Map<String, Object> bean = new LinkedHashMap<>(log);
        bean.put("Money", Store.number(mem, "Money"));
        bean.put("Point", Store.number(mem, "Point"));
        Map<String, Object> shop = req.store.first("shops", s -> Store.text(s, "ID").equals(Store.text(log, "ShopID")));
        bean.put("ShopTitle", Store.text(shop, "Address"));
        bean.put("Contact", Store.text(shop, "TelePhone"));
        return Reply.ok().with("rows", bean);
    }

    private static Reply rechargeMoney(Req req) {
        Map<String, Object> mem = Members.member(req, req.p("CardIDorMobile"));
        if (mem == null) return Reply.fail("会员不存在");
        double money = req.num("Money");
        if (money <= 0) return Reply.fail("充值金额错误");
        double give = req.num("GiveMoney");
        double givePoint = req.p("ActType").equals("0") ? 0 : req.num("GivePoint");
        mem.put("Money", round2(Store.number(mem, "Money") + money + give));
        mem.put("TotalPay", round2(Store.number(mem, "TotalPay") + money));
        Map<String, Object> log = logRow(req, mem, "CZ");
        log.put("PayMoney", round2(money));
        log.put("GiveMoney", round2(give));
        log.put("RealMoney", round2(money + give));
        log.put("Point", round2(givePoint));
        log.put("PrivilegeName", req.p("ActName"));
        log.put("PrivilegeInfo", req.p("ActivityID"));
        log.put("PayType", req.p("PayType"));
        log.put("FlowNo", req.p("FlowNo"));
        log.put("Remark", req.p("Remark"));
        req.store.insert("payLogs", log);
        if (givePoint > 0) pointLog(req, mem, givePoint, "1", "充值赠送积分", Store.text(log, "BillCode"));
        log.put("Money", Store.text(mem, "Money"));
        return paid(req, mem, log);
    }

    static class CountOrder {
        List<Line> OrderDataList;

        static class Line {
            String GoodsID, GoodsCode, GoodsName;
            double Qty, Price;
        }
    }

    private static Reply rechargeCount(Req req) {
        Map<String, Object> mem = Members.member(req, req.p("CardIDorMobile"));
        if (mem == null) return Reply.fail("会员不存在");
        CountOrder order = new Gson().fromJson(req.p("OrderDetail"), CountOrder.class);
        if (order == null || order.OrderDataList == null || order.OrderDataList.isEmpty()) return Reply.fail("没有充次商品");
        if (req.num("PayMoney") > Store.number(mem, "Money")) return Reply.fail("会员余额不足");
        double payPoints = Cashier.pointsFor(req, req.num("PayPoint"));
        if (payPoints > Store.number(mem, "Point")) return Reply.fail("会员积分不足");
        mem.put("Money", round2(Store.number(mem, "Money") - req.num("PayMoney")));
        mem.put("Point", round2(Store.number(mem, "Point") - payPoints));
        double num = 0;
        for (CountOrder.Line line : order.OrderDataList) {
            if (line.Qty <= 0) continue;
            num += line.Qty;
            Map<String, Object> count = Cashier.count(req, mem, line.GoodsID);
            if (count == null) {
                count = new LinkedHashMap<>();
                count.put("CompID", Store.text(req.company, "CompID"));
                count.put("CardID", Store.text(mem, "CardID"));
                count.put("GoodsID", line.GoodsID);
                count.put("GoodsCode", line.GoodsCode);
                count.put("GoodsName", line.GoodsName);
                count.put("Number", 0.0);
                req.store.insert("memberCounts", count);
            }
            count.put("Number", Store.number(count, "Number") + line.Qty);
        }
        Map<String, Object> log = logRow(req, mem, "CC");
        log.put("TotalNumber", num);
        log.put("TotalMoney", req.num("TotalMoney"));
        log.put("DiscountMoney", req.num("DiscountMoney"));
        log.put("PayMoney", req.num("PayMoney"));
        log.put("PayCash", req.num("PayCash"));
        log.put("PayUnion", req.num("PayUnion"));
        log.put("PayType", req.p("PayType"));
        log.put("OrderDetail", req.p("OrderDetail"));
        req.store.insert("countLogs", log);
        return paid(req, mem, log);
    }

    private static Reply adjustPoint(Req req) {
        Map<String, Object> mem = Members.member(req, req.p("CardIDorMobile"));
        if (mem == null) return Reply.fail("会员不存在");
        double point = req.num("Point");
        if (point <= 0) return Reply.fail("请输入变动数量");
        boolean deduct = req.p("AdjustType").equals("1");
        if (deduct && point > Store.number(mem, "Point")) return Reply.fail("扣除积分大于剩余积分");
        String remark = req.p("Remark");
        pointLog(req, mem, deduct ? -point : point, deduct ? "3" : "2", remark.isEmpty() ? (deduct ? "积分扣除" : "积分增加") : remark, null);
        return Reply.ok();
    }

    private static Reply serviceGoods(Req req) {
        if (Members.member(req, req.p("CardIDorMobile")) == null) return Reply.fail("会员不存在");
        String code = req.p("GoodsCode").trim();
        return Reply.ok().with("rows", req.store.select("goods", ofComp(req).and(g -> Store.text(g, "GoodsType").equals("2")
                && (code.isEmpty() || Store.text(g, "GoodsCode").equals(code) || Store.text(g, "GoodsName").contains(code)
                || Store.text(g, "NameCode").equalsIgnoreCase(code)))));
    }

    private static Reply uniqueGift(Req req) {
        if (Members.member(req, req.p("CardID")) == null) return Reply.fail("会员不存在");
        String code = req.p("GoodsCode").trim();
        return Reply.ok().with("rows", req.store.first("gifts", ofComp(req).and(g -> Store.text(g, "GoodsCode").equals(code)
                || Store.text(g, "GoodsName").equals(code))));
    }

    static class GiftDetail {
        Log GiftLog;
        String Passwrod;
        List<Line> GiftsList;

        static class Log {
            String CardID;
        }

        static class Line {
            String GiftID, GiftName, ExcNum;
        }
    }

    private static Reply exchangeGifts(Req req) {
        GiftDetail detail = new Gson().fromJson(req.p("GiftDetail"), GiftDetail.class);
        Map<String, Object> mem = Members.member(req, detail.GiftLog == null ? "" : detail.GiftLog.CardID);
        if (mem == null) return Reply.fail("会员不存在");
        if (req.p("IsPass").equals("1") && !Store.text(mem, "PassWord").equals(detail.Passwrod)) return Reply.fail("会员密码错误");
        double num = 0, points = 0;
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (GiftDetail.Line line : detail.GiftsList) {
            Map<String, Object> gift = req.store.first("gifts", ofComp(req).and(g -> Store.text(g, "GoodsID").equals(line.GiftID)));
            if (gift == null) return Reply.fail("礼品不存在");
            double n = Double.parseDouble(line.ExcNum);
            if (n <= 0) return Reply.fail("兑换数量错误");
            if (n > Store.number(gift, "StockNum")) return Reply.fail(line.GiftName + "库存不足");
            num += n;
            points += n * Store.number(gift, "Point");
            gifts.add(gift);
        }
        if (num == 0) return Reply.fail("兑换礼品数为0");
        if (points > Store.number(mem, "Point")) return Reply.fail("积分不足");
        for (int i = 0; i < gifts.size(); i++) {
            Map<String, Object> gift = gifts.get(i);
            gift.put("StockNum", Store.number(gift, "StockNum") - Double.parseDouble(detail.GiftsList.get(i).ExcNum));
        }
        Map<String, Object> log = logRow(req, mem, "DH");
        log.put("ExcNum", num);
        log.put("ExcPoint", points);
        log.put("GiftsList", new Gson().toJson(detail.GiftsList));
        req.store.insert("giftLogs", log);
        pointLog(req, mem, -points, "4", "积分兑换礼品", Store.text(log, "BillCode"));
        Map<String, Object> bean = new LinkedHashMap<>(log);
        bean.remove("GiftsList");
        bean.put("Money", Store.number(mem, "Money"));
        bean.put("Point", Store.number(mem, "Point"));
        return Reply.ok().with("rows", bean);
    }

    private static Reply saveVolume(Req req, Map<String, Object> vol) {
        if (req.p("Title").isEmpty() || req.p("Money").isEmpty()) return Reply.fail("请输入优惠劵名称和金额");
        boolean isNew = vol.isEmpty();
        if (isNew) {
            vol.put("Id", UUID.randomUUID().toString());
            vol.put("CompID", Store.text(req.company, "CompID"));
            vol.put("State", 1);
            vol.put("SendNum", 0);
            vol.put("UseNum", 0);
            vol.put("Day", 0);
            vol.put("Title", req.p("Title"));
            vol.put("Money", req.num("Money"));
            vol.put("Type", req.intP("Type", 1));
            vol.put("ShopID", req.p("ShopID"));
        }
        vol.put("TimeType", req.intP("TimeType", 2));
        vol.put("Number", req.intP("Number", 0));
        if (req.params.containsKey("StartTime")) vol.put("StartTime", req.p("StartTime"));
        if (req.params.containsKey("EndTime")) vol.put("EndTime", req.p("EndTime"));
        vol.put("LimitUse", req.intP("LimitUse", 0));
        vol.put("LimitCollar", req.intP("LimitCollar", 0));
        vol.put("MinOrder", req.num("MinOrder"));
        vol.put("Message", req.p("Message"));
        if (isNew) req.store.insert("coupons", vol);
        return Reply.ok();
    }

    private static Reply sendMessage(Req req) {
        String[] mobiles = req.p("Mobiles").split(",");
        String[] cards = req.p("CardIDs").split(",");
        if (req.p("Mobiles").isEmpty()) return Reply.fail("请选择会员");
        if (req.p("Message").isEmpty()) return Reply.fail("请输入短信内容");
        Map<String, Object> vol = req.p("VolumeID").isEmpty() ? null
                : req.store.first("coupons", ofComp(req).and(r -> Store.text(r, "Id").equals(req.p("VolumeID"))));
        for (int i = 0; i < mobiles.length; i++) {
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("CompID", Store.text(req.company, "CompID"));
            msg.put("Mobile", mobiles[i]);
            msg.put("CardID", i < cards.length ? cards[i] : "");
            msg.put("Message", req.p("Message"));
            msg.put("VolumeID", req.p("VolumeID"));
            msg.put("CreateTime", now());
            req.store.insert("messages", msg);
        }
        if (vol != null) vol.put("SendNum", (int) Store.number(vol, "SendNum") + mobiles.length);
        return Reply.ok();
    }
}
