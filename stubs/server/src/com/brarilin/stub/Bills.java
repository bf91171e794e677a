// Stand-in for the shop's server: the bills (orders tab, bill detail, cancel, return goods) and the
// seven-day statistics report.
//
// Bill tables, with the field names of the app's beans (the cashier and recharge endpoints write
// rows of this shape; a test may insert them directly):
//   orders          consumption bills (BilistBean): Id, BillCode, ShopID, ShopName, MasterID, MasterName,
//                   MemID, CardID ("0000" walk-in), CardName, OrderType (1 quick, 2 goods), PayType ("0"
//                   balance, "1" cash, "2" card, "3" mixed, "4" points, "001" Alipay, "002" WeChat),
//                   PayOtherType, TotalMoney, DiscountMoney (due), TotalNum, TotalPoint (points earned),
//                   PayMoney (balance), PayCash, PayUnion, PayPoint, PayPointNum (points spent), PayOther,
//                   CreateTime "yyyy-MM-dd HH:mm:ss", RevokeState (1 cancelled), RevokeTime, RevokeRemark,
//                   RevokeMaserID, Status (0: a hung order, not a bill yet; absent or 1: settled)
//   orderDetails    lines of those (OrderDetailMessage): OrderCode (= BillCode), GoodsID, GoodsCode,
//                   GoodsName, GoodsType (4 count product), BatchCode, GoodsClass, ClassName, Images, Price,
//                   DiscountPrice, Number, RefundableQty (what may still be returned), TotalMoney, Point
//   payLogs         recharge bills (BiliRechargeBean): Id (or ID), BillCode, ShopID, ShopName, MasterID,
//                   MasterName, MemID, CardID, CardName, PayType, PayOtherType, PayMoney (paid), RealMoney
//                   (credited), Point (given), PayCash, PayUnion, PayOther, CreateTime, RevokeState, RevokeTime, RevokeRemark
//   countLogs       count-card top-ups (BiliCountBean): the same, with TotalMoney, TotalNum (or TotalNumber),
//                   PayPoint, PayPointNum, and their lines as OrderDetail, the JSON the app sent
//                   ({"OrderDataList":[{GoodsID, GoodsName, Qty, Price}]})
// Also read or changed here: members (MemberMessage: CardID, Money, Point), goods (Id, StockNum),
// memberCounts (a member's count items: CardID, GoodsID, Number left), operators (Id, Password: the
// cancel password is the operator's own).
package com.brarilin.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Bills {
    static final String[] TABLES = {"orders", "payLogs", "countLogs"};
    /** The money a bill of each kind is listed and filtered by. */
    static final String[] MONEY = {"DiscountMoney", "PayMoney", "TotalMoney"};

    private Bills() {
    }

    static void register(StubServer server) {
        server.on("GetConsumeList", req -> list(req, 0));
        server.on("GetRechargeList", req -> list(req, 1));
        server.on("GetPayCountList", req -> list(req, 2));
        server.on("OrderDetail", req -> Reply.ok().with("rows",
                req.store.select("orderDetails", r -> Store.text(r, "OrderCode").equals(req.p("OrderCode")))));
        server.on("RechargeCountDetail", req -> Reply.ok().with("rows",
                countLines(req.store.first("countLogs", r -> Store.text(r, "BillCode").equals(req.p("OrderCode"))))));
        server.on("BackOrder", Bills::cancel);
        server.on("ReturnGoods", Bills::returnGoods);
        server.on("StatisReportCharts", Bills::charts);
    }

    /** One page of the bills of a kind that pass the filter, newest first, with the totals of all of them. */
    static Reply list(Req req, int kind) {
        String revoked = req.p("RevokeState").isEmpty() ? "0" : req.p("RevokeState");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : req.store.table(TABLES[kind])) {
            Map<String, Object> bean = new LinkedHashMap<>(r);
            bean.put("Id", id(r));
            bean.putIfAbsent("TotalNum", r.get("TotalNumber"));
            rows.add(bean);
        }
        rows.removeIf(r -> Store.text(r, "Status").equals("0") || !(revoked.equals(Store.text(r, "RevokeState").isEmpty() ? "0" : Store.text(r, "RevokeState"))
                && (req.p("ShopID").isEmpty() || Store.text(r, "ShopID").equals(req.p("ShopID")))
                && (req.p("CardID").isEmpty() || Store.text(r, "CardID").equals(req.p("CardID")))
                && (req.p("OrderType").isEmpty() || Store.text(r, "OrderType").equals(req.p("OrderType")))
                && req.inDates(r)
                && within(Store.number(r, MONEY[kind]), req.p("beginMoney"), req.p("endMoney"))
                && within(Store.number(r, "TotalNum"), req.p("beginNum"), req.p("endNum"))));
        rows.sort(Comparator.comparing((Map<String, Object> r) -> Store.text(r, "CreateTime")).reversed());
        double total = 0, real = 0;
        for (Map<String, Object> r : rows) {
            total += Store.number(r, kind == 1 ? "RealMoney" : "TotalMoney");
            real += Store.number(r, MONEY[kind]);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("TotalMoney", round(total));
        obj.put("RealMoney", round(real));
        obj.put("OrderNum", rows.size());
        return Reply.page(rows, req).with("obj", obj);
    }

    /** 撤单: checks the operator's password, then undoes the bill's effect on balance, points, stock and counts. */
    static Reply cancel(Req req) {
        int kind = req.intP("Type", 0);
        if (kind < 0 || kind > 2) return Reply.fail("订单类型错误");
        Map<String, Object> bill = req.store.first(TABLES[kind], r -> id(r).equals(req.p("Id")));
        if (bill == null) return Reply.fail("订单不存在");
        if (Store.text(bill, "RevokeState").equals("1")) return Reply.fail("该订单已撤单");
        Map<String, Object> op = req.store.first("operators", o -> Store.text(o, "Id").equals(req.p("MasterID")));
        if (op == null || !Store.text(op, "Password").equals(req.p("Password"))) return Reply.fail("撤单密码错误");
        Map<String, Object> member = member(req.store, bill);
        String code = Store.text(bill, "BillCode");
        if (kind == 1) {
            if (member != null && Store.number(member, "Money") < Store.number(bill, "RealMoney"))
                return Reply.fail("会员余额不足，不能撤单");
            add(member, "Money", -Store.number(bill, "RealMoney"));
            add(member, "Point", -Store.number(bill, "Point"));
        } else if (kind == 2) {
            List<Map<String, Object>> lines = countLines(bill);
            for (Map<String, Object> l : lines) {
                Map<String, Object> count = count(req.store, bill, l);
                if (count != null && Store.number(count, "Number") < Store.number(l, "Qty"))
                    return Reply.fail("会员次数已使用，不能撤单");
            }
            for (Map<String, Object> l : lines) add(count(req.store, bill, l), "Number", -Store.number(l, "Qty"));
            add(member, "Money", Store.number(bill, "PayMoney"));
            add(member, "Point", Store.number(bill, "PayPointNum"));
        } else {
            List<Map<String, Object>> lines = req.store.select("orderDetails", l -> Store.text(l, "OrderCode").equals(code));
            for (Map<String, Object> l : lines) {
                if (Store.number(l, "RefundableQty") < Store.number(l, "Number")) return Reply.fail("该订单已退货，不能撤单");
            }
            for (Map<String, Object> l : lines) {
                putBack(req.store, bill, l, Store.number(l, "RefundableQty"));
                l.put("RefundableQty", 0);
            }
            add(member, "Money", Store.number(bill, "PayMoney"));
            add(member, "Point", Store.number(bill, "PayPointNum") - Store.number(bill, "TotalPoint"));
        }
        bill.put("RevokeState", 1);
        bill.put("RevokeRemark", req.p("RevokeRemark"));
        bill.put("RevokeMaserID", req.p("MasterID"));
        bill.put("RevokeTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return Reply.ok();
    }

    /** 退货: each line's chosen count (RefundableQty of detailmodel) goes back to stock, up to what the line still allows. */
    static Reply returnGoods(Req req) {
        Map<String, Object> bill = req.store.first("orders", r -> Store.text(r, "BillCode").equals(req.p("BillCode")));
        if (bill == null) return Reply.fail("订单不存在");
        if (Store.text(bill, "RevokeState").equals("1")) return Reply.fail("该订单已撤单");
        List<Map<String, String>> wanted = new Gson().fromJson(req.p("detailmodel"),
                new TypeToken<List<Map<String, String>>>() {}.getType());
        List<Map<String, Object>> lines = new ArrayList<>();
        List<Double> qtys = new ArrayList<>();
        for (Map<String, String> w : wanted) {
            double qty = w.get("RefundableQty") == null ? 0 : Double.parseDouble(w.get("RefundableQty"));
            if (qty <= 0) continue;
            Map<String, Object> line = req.store.first("orderDetails", l -> Store.text(l, "OrderCode").equals(Store.text(bill, "BillCode"))
                    && Store.text(l, "GoodsID").equals(w.get("GoodsID")));
            if (line == null) return Reply.fail("订单中没有该商品");
            if (Store.text(line, "GoodsType").equals("4")) return Reply.fail("计次产品不能退货");
            if (qty > Store.number(line, "RefundableQty")) return Reply.fail(Store.text(line, "GoodsName") + "退货数量超过可退数量");
            lines.add(line);
            qtys.add(qty);
        }
        if (lines.isEmpty()) return Reply.fail("请选择退货数量");
        Map<String, Object> member = member(req.store, bill);
        double money = 0, points = 0;
        for (int i = 0; i < lines.size(); i++) {
            Map<String, Object> line = lines.get(i);
            double qty = qtys.get(i);
            putBack(req.store, bill, line, qty);
            line.put("RefundableQty", Store.number(line, "RefundableQty") - qty);
            money += Store.number(line, "DiscountPrice") * qty;
            if (Store.number(line, "Number") > 0) points += Store.number(line, "Point") * qty / Store.number(line, "Number");
        }
        if (Store.text(bill, "PayType").equals("0")) add(member, "Money", round(money));
        add(member, "Point", -round(points));
        return Reply.ok();
    }

    /** The last seven days, oldest first: recharges credited, consumption due and points earned, per day and in all. */
    static Reply charts(Req req) {
        String compId = Store.text(req.company, "CompID");
        List<String> shops = new ArrayList<>();
        for (Map<String, Object> s : req.store.select("shops", s -> Store.text(s, "CompID").equals(compId))) shops.add(Store.text(s, "ID"));
        List<List<String>> times = new ArrayList<>();
        List<Map<String, Object>> list = new ArrayList<>(), lists = new ArrayList<>(), pointList = new ArrayList<>();
        double real = 0, discount = 0, point = 0;
        for (int d = 6; d >= 0; d--) {
            LocalDate date = LocalDate.now().minusDays(d);
            String day = date.toString(), label = date.format(DateTimeFormatter.ofPattern("MM-dd"));
            times.add(List.of(label, day));
            double r = sum(req.store, "payLogs", "RealMoney", day, shops);
            double c = sum(req.store, "orders", "DiscountMoney", day, shops);
            double p = sum(req.store, "orders", "TotalPoint", day, shops);
            list.add(Map.of("CreateTime", label, "RealMoney", r));
            lists.add(Map.of("CreateTime", label, "DiscountMoney", c));
            pointList.add(Map.of("CreateTime", label, "EndPoint", p));
            real += r;
            discount += c;
            point += p;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", 1);
        data.put("realmoney", round(real));
        data.put("discountmoney", round(discount));
        data.put("endPoint", round(point));
        data.put("list", list);
        data.put("lists", lists);
        data.put("pointList", pointList);
        data.put("times", times);
        return Reply.ok().with("rows", data);
    }

    private static double sum(Store store, String table, String field, String day, List<String> shops) {
        double s = 0;
        for (Map<String, Object> r : store.select(table, r -> Store.day(r).equals(day) && shops.contains(Store.text(r, "ShopID"))
                && !Store.text(r, "RevokeState").equals("1") && !Store.text(r, "Status").equals("0"))) {
            s += Store.number(r, field);
        }
        return round(s);
    }

    /** Puts qty of a sold line back: a count product to the member's counts, other goods with stock to the shelf. */
    private static void putBack(Store store, Map<String, Object> bill, Map<String, Object> line, double qty) {
        if (Store.text(line, "GoodsType").equals("4")) {
            add(count(store, bill, line), "Number", qty);
        } else if (!Store.text(line, "GoodsType").equals("2")) {
            add(store.first("goods", g -> Store.text(g, "Id").equals(Store.text(line, "GoodsID"))), "StockNum", qty);
        }
    }

    private static String id(Map<String, Object> row) {
        return Store.text(row, "Id").isEmpty() ? Store.text(row, "ID") : Store.text(row, "Id");
    }

    /** A count top-up's lines (OrderDetailMessage: GoodsID, GoodsName, Qty, Price), from the order the app sent. */
    static List<Map<String, Object>> countLines(Map<String, Object> bill) {
        Map<String, List<Map<String, Object>>> order = new Gson().fromJson(Store.text(bill, "OrderDetail"),
                new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        return order == null || order.get("OrderDataList") == null ? new ArrayList<>() : order.get("OrderDataList");
    }

    private static Map<String, Object> member(Store store, Map<String, Object> bill) {
        String card = Store.text(bill, "CardID");
        return card.isEmpty() || card.equals("0000") ? null : store.first("members", m -> Store.text(m, "CardID").equals(card));
    }

    private static Map<String, Object> count(Store store, Map<String, Object> bill, Map<String, Object> line) {
        return store.first("memberCounts", c -> Store.text(c, "CardID").equals(Store.text(bill, "CardID"))
                && Store.text(c, "GoodsID").equals(Store.text(line, "GoodsID")));
    }

    private static void add(Map<String, Object> row, String field, double delta) {
        if (row != null && delta != 0) row.put(field, round(Store.number(row, field) + delta));
    }

    private static boolean within(double v, String low, String high) {
        return (low.trim().isEmpty() || v >= Double.parseDouble(low.trim())) && (high.trim().isEmpty() || v <= Double.parseDouble(high.trim()));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
