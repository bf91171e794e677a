// Stand-in for the shop's server: the cashier's endpoints. Goods for sale and scanned goods (with
// the member's price), a member's count items, staff, the sale itself (GoodsConsumption,
// QuickConsume: stock, balance, points and counts change), hung orders (GoodsConsumption with
// IsResting "0", GetUnfinishOrder, getCancelledGoods), the password check, consumption records
// (OrderHistory) and the log of paid gateway trades. Bills are rows of "orders" and "orderDetails"
// in the shape Bills reads (Status 0 marks a hung order); staff live in "staff"; count items in
// "memberCounts" (Number = uses left); offers in "rechargeActivities"; the company's own receipt
// templates (PrintTempBean rows by Type) in "printTemplates".
package com.brarilin.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Cashier {
    private Cashier() {
    }

    static void register(StubServer server) {
        server.on("GetUniqueGood", Cashier::uniqueGood);
        server.on("GetCardByCount", Cashier::cardByCount);
        server.on("GoodsConsumption", req -> consume(req, 2));
        server.on("QuickConsume", req -> consume(req, 1));
        server.on("GetUnfinishOrder", req -> Reply.page(hung(req, o -> req.p("HandCode").isEmpty()
                || Store.text(o, "HandCode").equals(req.p("HandCode"))), req));
        server.on("getCancelledGoods", Cashier::hungLines);
        server.on("GetStaffList", req -> Reply.ok().with("rows", req.store.select("staff", comp(req)
                .and(s -> Store.text(s, "StaffName").contains(req.p("StaffName"))))));
        server.on("CheckMemPwd", req -> {
            Map<String, Object> mem = Members.member(req, req.p("CardIDorMobile"));
            return mem == null ? Reply.fail("会员不存在")
                    : Store.text(mem, "PassWord").equals(req.p("PassWord")) ? Reply.ok() : Reply.fail("会员密码错误");
        });
        server.on("OrderHistory", Cashier::history);
        server.on("GetPrintTemplate", req -> Reply.ok().with("rows", req.store.select("printTemplates", comp(req)
                .and(t -> Store.text(t, "Type").equals(req.p("Type"))))).with("rowData", ""));
        server.on("CreatePayLog", req -> {
            req.store.insert("payTradeLogs", new LinkedHashMap<>(req.params));
            return Reply.ok();
        });
    }

    static Predicate<Map<String, Object>> comp(Req req) {
        String compId = Store.text(req.company, "CompID");
        return r -> Store.text(r, "CompID").equals(compId);
    }

    static Map<String, Object> goods(Req req, String id) {
        return req.store.first("goods", comp(req).and(g -> Store.text(g, "Id").equals(id)));
    }

    static double round2(double v) {
        return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** The price a member pays: special price, else the full price if the goods give no discount, else the larger of the goods' minimum rate and the member's rate. */
    static double memberPrice(Map<String, Object> g, Map<String, Object> mem) {
        double price = Store.number(g, "Price");
        if (mem == null) return price;
        if (Store.number(g, "Specials") > 0) return Store.number(g, "Specials");
        if (Store.text(g, "IsDiscount").equals("0")) return price;
        return round2(price * Math.max(Store.number(g, "MinDiscount"), Store.number(mem, "DiscountPercent")));
    }

    private static Reply uniqueGood(Req req) {
        Map<String, Object> mem = Members.member(req, req.p("CardIDorMobile"));
        Map<String, Object> g = req.store.first("goods", comp(req).and(r -> Store.text(r, "GoodsCode").equals(req.p("GoodsCode"))));
        if (g == null) return Reply.fail("商品不存在");
        Map<String, Object> out = new LinkedHashMap<>(g);
        out.put("GoodsID", Store.text(g, "Id"));
        out.put("UnitPrice", Store.number(g, "Price"));
        out.put("Price", memberPrice(g, mem));
        out.put("BuyPrice", Store.number(g, "PurchasePrice"));
        out.put("Number", 0);
        return Reply.ok().with("rows", out);
    }

    private static Reply cardByCount(Req req) {
        Map<String, Object> mem = Members.member(req, req.p("CardIDorMobile"));
        if (mem == null) return Reply.fail("会员不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : req.store.select("memberCounts", comp(req).and(r -> Store.text(r, "CardID").equals(Store.text(mem, "CardID"))
                && Store.number(r, "Number") > 0))) {
            Map<String, Object> g = goods(req, Store.text(c, "GoodsID"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("GoodsID", Store.text(c, "GoodsID"));
            row.put("GoodsCode", Store.text(c, "GoodsCode"));
            row.put("GoodsName", Store.text(c, "GoodsName"));
            row.put("GoodsType", 4);
            row.put("Price", Store.text(g, "Price"));
            row.put("StockNum", Store.text(c, "Number"));
            row.put("IsDiscount", "0");
            row.put("MinDiscount", "1");
            row.put("Specials", "0");
            row.put("PointPercent", "0");
            rows.add(row);
        }
        return Reply.ok().with("rows", rows);
    }

    static class Line {
        String GoodsID;
        String GoodsCode;
        String GoodsName;
        int GoodsType;
        double Price;
        double Qty;
        double Sum;
        String Staff;
        int IsPoint;
        String PointPercent;
    }

    /** The points a line earns the member, as the cashier counts them: the goods' points a unit, or with none set the member's rate on the money. */
    static double linePoints(Map<String, Object> mem, Line l) {
        if (mem == null || l.IsPoint != 1 || !Store.text(mem, "IsPointCard").equals("1")) return 0;
        double perUnit = l.PointPercent == null || l.PointPercent.isEmpty() ? 0 : Double.parseDouble(l.PointPercent);
        return round2(perUnit == 0 ? Store.number(mem, "PointPercent") * l.Price * l.Qty : perUnit * l.Qty);
    }

    private static Reply consume(Req req, int orderType) {
        boolean walkIn = req.p("CardIDorMobile").equals("0000");
        Map<String, Object> mem = walkIn ? null : Members.member(req, req.p("CardIDorMobile"));
        if (!walkIn && mem == null) return Reply.fail("会员不存在");
        boolean hang = req.p("IsResting").equals("0");
        List<Line> lines = req.p("OrderDetail").isEmpty() ? new ArrayList<>()
                : new Gson().fromJson(req.p("OrderDetail"), new TypeToken<List<Line>>() {}.getType());
        Map<String, Object> hung = req.p("BillCode").isEmpty() ? null
                : req.store.first("orders", comp(req).and(o -> Store.text(o, "BillCode").equals(req.p("BillCode")) && Store.text(o, "Status").equals("0")));
        Map<String, Object> op = req.store.first("operators", comp(req).and(o -> Store.text(o, "MasterAccount").equals(req.p("MasterAccount"))));
        Map<String, Object> shop = req.store.first("shops", s -> Store.text(s, "ID").equals(Store.text(op, "ShopID")));
        String shopId = Store.text(shop, "ID");
        if (!hang) {
            for (Line l : lines) {
                if (l.GoodsType == 4) {
                    Map<String, Object> c = count(req, mem, l.GoodsID);
                    if (c == null || Store.number(c, "Number") < l.Qty) return Reply.fail("剩余次数不足");
                } else if (l.GoodsType != 2 && l.GoodsType != 5 && Goods.stock(req, goods(req, l.GoodsID), shopId) < l.Qty) {
                    return Reply.fail(" 商品库存不足").with("msg", "99");
                }
            }
            if (mem != null && Store.number(mem, "Money") < req.num("PayMoney")) return Reply.fail("会员余额不足");
            if (mem != null && Store.number(mem, "Point") < pointsFor(req, req.num("PayPoint"))) return Reply.fail("会员积分不足");
        }
        String code = hung != null ? Store.text(hung, "BillCode")
                : Recharge.billCode(orderType == 1 ? "KS" : "XF");
        if (hung != null) {
            req.store.delete("orders", o -> o == hung);
            req.store.delete("orderDetails", d -> Store.text(d, "OrderCode").equals(code));
        }
        double num = 0;
        for (Line l : lines) {
            Map<String, Object> g = goods(req, l.GoodsID);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("CompID", Store.text(req.company, "CompID"));
            d.put("OrderCode", code);
            d.put("GoodsID", l.GoodsID);
            d.put("GoodsCode", l.GoodsCode);
            d.put("GoodsName", l.GoodsName);
            d.put("GoodsType", l.GoodsType);
            d.put("GoodsClass", Store.text(g, "GoodsClass"));
            d.put("ClassName", Store.text(g, "ClassName"));
            d.put("Images", Store.text(g, "Images"));
            d.put("Price", Store.number(g, "Price"));
            d.put("DiscountPrice", l.Price);
            d.put("Number", l.Qty);
            d.put("RefundableQty", l.Qty);
            d.put("TotalMoney", l.Sum);
            d.put("Staff", l.Staff);
            d.put("Point", linePoints(mem, l));
            req.store.insert("orderDetails", d);
            num += l.Qty;
            if (hang) continue;
            if (l.GoodsType == 4) {
                Map<String, Object> c = count(req, mem, l.GoodsID);
                c.put("Number", Store.number(c, "Number") - l.Qty);
            } else if (g != null && l.GoodsType != 2 && l.GoodsType != 5) {
                Goods.addStock(req, g, shopId, -l.Qty, code, 5, orderType == 1 ? "快速消费" : "商品消费");
            }
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("Id", code);
        o.put("BillCode", code);
        o.put("CompID", Store.text(req.company, "CompID"));
        o.put("ShopID", shopId);
        o.put("ShopName", Store.text(shop, "Name"));
        o.put("MasterID", Store.text(op, "Id"));
        o.put("MasterName", Store.text(op, "MasterName"));
        o.put("MemID", mem == null ? "" : Store.text(mem, "ID"));
        o.put("CardID", mem == null ? "0000" : Store.text(mem, "CardID"));
        o.put("CardName", mem == null ? "散客" : Store.text(mem, "CardName"));
        o.put("HandCode", mem == null ? req.p("HandCode") : Store.text(mem, "CardID"));
        o.put("OrderType", orderType);
        o.put("GoodsNum", lines.size());
        o.put("TotalNum", num);
        o.put("TotalNumber", num);
        o.put("ActivityID", req.p("ActivityID"));
        o.put("Remark", req.p("Remark"));
        o.put("CreateTime", Recharge.now());
        o.put("RevokeState", 0);
        if (hang) {
            o.put("Status", "0");
            o.put("IsResting", 0);
            req.store.insert("orders", o);
            if (mem != null) mem.put("IsResting", 1);
            return Reply.ok();
        }
        String payType = req.p("PayType");
        Map<String, Object> trade = req.store.first("trades", t -> Store.text(t, "out_trade_no").equals(req.p("FlowNo")));
        o.put("Status", "1");
        o.put("IsResting", hung == null ? 0 : 1);
        o.put("PayType", payType);
        o.put("PayOtherType", payType.equals("001") || payType.equals("002") ? payType
                : Store.text(trade, "pay_type").equals("010") ? "002" : Store.text(trade, "pay_type").equals("020") ? "001" : "");
        o.put("FlowNo", req.p("FlowNo"));
        for (String f : new String[]{"TotalMoney", "DiscountMoney", "PayMoney", "PayCash", "PayUnion", "PayPoint", "PayOther", "VolumeMoney"}) {
            o.put(f, req.num(f));
        }
        o.put("PayPointNum", pointsFor(req, req.num("PayPoint")));
        o.put("ZFBPay", o.get("PayOtherType").equals("001") ? req.num("PayOther") : 0);
        o.put("WXPay", o.get("PayOtherType").equals("002") ? req.num("PayOther") : 0);
        o.put("TotalPoint", mem == null ? 0 : req.num("TotalPoint"));
        if (mem != null) {
            Map<String, Object> act = req.store.first("rechargeActivities", comp(req).and(a -> Store.text(a, "Id").equals(req.p("ActivityID"))));
            String actType = Store.text(act, "ActType");
            double bonusMoney = actType.equals("3") ? req.num("VolumeMoney") : 0;
            double bonusPoint = actType.equals("4") || actType.equals("5") ? req.num("VolumeMoney") : 0;
            o.put("Money", Store.number(mem, "Money"));
            o.put("Point", Store.number(mem, "Point"));
            mem.put("Money", round2(Store.number(mem, "Money") - req.num("PayMoney") + bonusMoney));
            mem.put("Point", round2(Store.number(mem, "Point") - (double) o.get("PayPointNum") + req.num("TotalPoint") + bonusPoint));
            mem.put("TotalBuy", round2(Store.number(mem, "TotalBuy") + req.num("DiscountMoney")));
            if (hung != null && req.store.first("orders", comp(req).and(h -> Store.text(h, "Status").equals("0")
                    && Store.text(h, "CardID").equals(Store.text(mem, "CardID")))) == null) {
                mem.put("IsResting", 0);
            }
        }
        req.store.insert("orders", o);
        Map<String, Object> paid = new LinkedHashMap<>(o);
        if (mem != null) {
            paid.put("Money", Store.number(mem, "Money"));
            paid.put("Point", Store.number(mem, "Point"));
        }
        return Reply.ok().with("rows", paid);
    }

    static Map<String, Object> count(Req req, Map<String, Object> mem, String goodsId) {
        return mem == null ? null : req.store.first("memberCounts", comp(req).and(c -> Store.text(c, "CardID").equals(Store.text(mem, "CardID"))
                && Store.text(c, "GoodsID").equals(goodsId)));
    }

    /** The points that pay an amount: CashIntegral points make one yuan (the company's settings). */
    static double pointsFor(Req req, double money) {
        Map<String, Object> settings = req.store.first("settings", comp(req));
        return Math.ceil(round2(money * Store.number(settings, "CashIntegral")));
    }

    static List<Map<String, Object>> hung(Req req, Predicate<Map<String, Object>> where) {
        List<Map<String, Object>> rows = req.store.select("orders", comp(req).and(o -> Store.text(o, "Status").equals("0")).and(where));
        Collections.reverse(rows);
        return rows;
    }

    private static Reply hungLines(Req req) {
        List<Map<String, Object>> orders = hung(req, o -> req.p("BillCode").isEmpty()
                ? Store.text(o, "CardID").equals(req.p("CardID")) : Store.text(o, "BillCode").equals(req.p("BillCode")));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (!orders.isEmpty()) {
            Map<String, Object> o = orders.get(0);
            for (Map<String, Object> d : req.store.select("orderDetails", r -> Store.text(r, "OrderCode").equals(Store.text(o, "BillCode")))) {
                Map<String, Object> g = goods(req, Store.text(d, "GoodsID"));
                Map<String, Object> row = new LinkedHashMap<>(d);
                row.put("CardID", Store.text(o, "CardID"));
                row.put("CardName", Store.text(o, "CardName"));
                row.put("ActivityID", Store.text(o, "ActivityID"));
                row.put("GoodsClassName", Store.text(g, "ClassName"));
                row.put("UnitPrice", Store.number(g, "Price"));
                for (String f : new String[]{"IsDiscount", "Specials", "MinDiscount", "IsPoint", "PointPercent", "StockNum", "PurchasePrice"}) {
                    row.put(f, Store.number(g, f));
                }
                rows.add(row);
            }
        }
        return Reply.ok().with("rows", rows).with("total", rows.size());
    }

    private static Reply history(Req req) {
        String card = req.p("CardID");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : req.store.select("orders", comp(req).and(r -> !Store.text(r, "Status").equals("0")
                && (card.isEmpty() || Store.text(r, "CardID").equals(card) || Store.text(r, "CardName").contains(card))
                && req.inDates(r)))) {
            Map<String, Object> row = new LinkedHashMap<>(o);
            row.put("Avatar", Store.text(Members.member(req, Store.text(o, "CardID")), "Avatar"));
            rows.add(row);
        }
        Collections.reverse(rows);
        return Reply.page(rows, req);
    }
}
