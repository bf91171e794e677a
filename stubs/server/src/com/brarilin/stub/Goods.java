// Stand-in for the shop's server: goods, classes, stock and suppliers. A goods row ("goods") holds
// the stock of its own shop in StockNum and its average buying price in PurchasePrice; stock in
// other shops (after a transfer) is kept in "shopStock" rows. Stock-in, count, transfer and return
// bills go to "stockBills" (BillType 1 in, 2 return, 3 count, 4 transfer) with their lines, and
// every stock change to "inventoryLog".
package com.brarilin.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Goods {
    private Goods() {
    }

    static void register(StubServer server) {
        server.on("App_GoodsList", req -> goodsList(req).with("rowData", "http://127.0.0.1:" + server.getPort() + "/"));
        server.on("GetSingleGoodType", req -> Reply.ok().with("rows", req.store.select("goodsClasses",
                c -> ofComp(req, c) && (!req.p("Type").equals("1") || Store.text(c, "ParentID").isEmpty()))));
        server.on("AddGoodClass", Goods::addClass);
        server.on("AddGoods", Goods::addGoods);
        server.on("GoodsPageList", Goods::pageList);
        server.on("GetStockInLog", Goods::stockInLog);
        server.on("GoodsStockIn", req -> stockBill(req, "StockDetail", 1));
        server.on("GoodsStockOut", req -> stockBill(req, "GoodsDetail", 2));
        server.on("InventoryOrder", req -> stockBill(req, "GoodsDetail", 3));
        server.on("GoodsAllot", req -> stockBill(req, "GoodsDetail", 4));
        server.on("GetBillList", Goods::billList);
        server.on("GetBillDetail", req -> Reply.ok().with("rows", req.store.select("stockBillLines",
                l -> ofComp(req, l) && Store.text(l, "BillCode").equals(req.p("BillCode")))));
        server.on("GetInventoryLog", req -> Reply.page(newestFirst(req.store.select("inventoryLog", l -> ofComp(req, l)
                && Store.text(l, "GoodsCode").equals(req.p("GoodsCode")) && Store.text(l, "ShopID").equals(req.p("ShopID")))), req));
        server.on("GetAllSuppliers", req -> Reply.page(req.store.select("suppliers", s -> ofComp(req, s)
                && Store.text(s, "Name").contains(req.p("SupplierName"))), req));
        server.on("SaveSupplier", Goods::saveSupplier);
        server.on("DelSupplier", req -> req.store.delete("suppliers", s -> ofComp(req, s)
                && Store.text(s, "Id").equals(req.p("SupplierID"))) ? Reply.ok() : Reply.fail("供应商不存在"));
    }

    static boolean ofComp(Req req, Map<String, Object> row) {
        return req.company != null && Store.text(row, "CompID").equals(Store.text(req.company, "CompID"));
    }

    /** The next free Id of a table. */
    static String nextId(Req req, String table) {
        int max = 0;
        for (Map<String, Object> r : req.store.table(table)) max = Math.max(max, (int) Store.number(r, "Id"));
        return String.valueOf(max + 1);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> r) -> Store.text(r, "CreateTime")).reversed());
        return rows;
    }

    /** The stock of a goods row in a shop. */
    static double stock(Req req, Map<String, Object> goods, String shopId) {
        if (Store.text(goods, "ShopID").equals(shopId)) return Store.number(goods, "StockNum");
        return Store.number(req.store.first("shopStock", s -> Store.text(s, "GoodsID").equals(Store.text(goods, "Id"))
                && Store.text(s, "ShopID").equals(shopId)), "StockNum");
    }

    /** Changes the stock of a goods row in a shop and logs the change; returns the new stock. */
    static double addStock(Req req, Map<String, Object> goods, String shopId, double change, String billCode, int type, String remark) {
        double old = stock(req, goods, shopId);
        Map<String, Object> row = goods;
        if (!Store.text(goods, "ShopID").equals(shopId)) {
            row = req.store.first("shopStock", s -> Store.text(s, "GoodsID").equals(Store.text(goods, "Id"))
                    && Store.text(s, "ShopID").equals(shopId));
            if (row == null) {
                row = req.store.insert("shopStock", new LinkedHashMap<>(Map.of("GoodsID", Store.text(goods, "Id"), "ShopID", shopId)));
            }
        }
        row.put("StockNum", old + change);
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("Id", nextId(req, "inventoryLog"));
        log.put("BillCode", billCode);
        log.put("ActionType", type);
        log.put("GoodsID", Store.text(goods, "Id"));
        log.put("GoodsCode", Store.text(goods, "GoodsCode"));
        log.put("GoodsName", Store.text(goods, "GoodsName"));
        log.put("OldQty", old);
        log.put("ChangeQty", change);
        log.put("NewQty", old + change);
        log.put("CreateTime", now("yyyy-MM-dd HH:mm:ss"));
        log.put("CompID", Store.text(goods, "CompID"));
        log.put("ShopID", shopId);
        log.put("Remark", remark);
        req.store.insert("inventoryLog", log);
        return old + change;
    }

    static Map<String, Object> shop(Req req, String id) {
        return req.store.first("shops", s -> ofComp(req, s) && Store.text(s, "ID").equals(id));
    }

    /** A goods row as the app's beans read it: stock and average price at the shop asked for. */
    static Map<String, Object> view(Req req, Map<String, Object> goods, String shopId) {
        Map<String, Object> v = new LinkedHashMap<>(goods);
        double stock = stock(req, goods, shopId);
        v.put("StockNum", stock);
        v.put("ShopID", shopId);
        v.put("ShopName", Store.text(shop(req, shopId), "Name"));
        v.put("BuyPrice", Store.number(goods, "PurchasePrice"));
        v.put("AveragePrice", Store.number(goods, "PurchasePrice"));
        v.put("Number", Store.number(goods, "Number"));
        return v;
    }

    static Reply goodsList(Req req) {
        String shopId = req.p("ShopID");
        String key = req.p("GoodsName");
        List<Map<String, Object>> rows = new ArrayList<>();
        double total = 0, cost = 0;
        for (Map<String, Object> g : req.store.select("goods", g -> ofComp(req, g))) {
            Map<String, Object> v = view(req, g, shopId);
            if (Store.text(g, "GoodsType").equals("1")) {
                total += Store.number(v, "StockNum");
                cost += Store.number(v, "StockNum") * Store.number(v, "BuyPrice");
            }
            if ((Store.text(g, "GoodsName") + Store.text(g, "GoodsCode") + Store.text(g, "NameCode")).contains(key)
                    && (req.p("GoodsClass").isEmpty() || Store.text(g, "GoodsClass").equals(req.p("GoodsClass")))) {
                rows.add(v);
            }
        }
        String[][] sorts = {{"Stockflag", "StockNum"}, {"Salesflag", "Number"}, {"Priceflag", "Price"}};
        for (String[] s : sorts) {
            int flag = req.intP(s[0], 0);
            if (flag != 0) {
                Comparator<Map<String, Object>> c = Comparator.comparingDouble(r -> Store.number(r, s[1]));
                rows.sort(flag == 1 ? c : c.reversed());
            }
        }
        int size = req.intP("PageSize", 20);
        return (size == 0 ? Reply.ok().with("rows", new ArrayList<>()).with("total", rows.size()) : Reply.page(rows, req.intP("PageIndex", 1), size))
                .with("obj", String.format("%.2f|%s", cost, total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total)))
                .with("rowData", "");
    }

    static Reply addClass(Req req) {
        if (req.p("ClassName").isEmpty()) return Reply.fail("请输入类名");
        if (req.store.first("goodsClasses", c -> ofComp(req, c) && Store.text(c, "ClassName").equals(req.p("ClassName"))) != null) {
            return Reply.fail("分类名称已存在");
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("Id", nextId(req, "goodsClasses"));
        c.put("CompID", Store.text(req.company, "CompID"));
        c.put("ClassName", req.p("ClassName"));
        c.put("ParentID", req.p("ParentID"));
        req.store.insert("goodsClasses", c);
        return Reply.ok();
    }

    static Reply addGoods(Req req) {
        if (req.p("GoodsCode").isEmpty() || req.p("GoodsName").isEmpty()) return Reply.fail("请输入商品编码和名称");
        if (req.store.first("goods", g -> ofComp(req, g) && Store.text(g, "GoodsCode").equals(req.p("GoodsCode"))) != null) {
            return Reply.fail("商品编码已存在");
        }
        Map<String, Object> cls = req.store.first("goodsClasses", c -> ofComp(req, c) && Store.text(c, "Id").equals(req.p("GoodsClass")));
        String id = nextId(req, "goods");
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("Id", id);
        g.put("GoodsID", id);
        g.put("CompID", Store.text(req.company, "CompID"));
        g.put("ShopID", req.p("ShopID"));
        g.put("ShopName", Store.text(shop(req, req.p("ShopID")), "Name"));
        g.put("GoodsCode", req.p("GoodsCode"));
        g.put("NameCode", req.p("GoodsCode"));
        g.put("GoodsName", req.p("GoodsName"));
        g.put("GoodsClass", req.p("GoodsClass"));
        g.put("ClassName", Store.text(cls, "ClassName"));
        g.put("GoodsType", req.intP("GoodsType", 1));
        g.put("Price", req.p("Price"));
        g.put("XPrice", req.p("Price"));
        g.put("PurchasePrice", req.num("BuyPrice"));
        g.put("StockNum", "0");
        g.put("IsDiscount", req.p("IsDiscount"));
        g.put("IsPoint", req.p("IsPoint"));
        g.put("PointPercent", req.p("PointType"));
        g.put("MinDiscount", req.p("MinDiscount"));
        g.put("Specials", req.p("Specials").isEmpty() ? "0" : req.p("Specials"));
        g.put("Images", req.p("Images"));
        g.put("CreateTime", now("yyyy-MM-dd HH:mm:ss"));
        req.store.insert("goods", g);
        return Reply.ok();
    }

    static Reply pageList(Req req) {
        String shopId = req.p("ShopID");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : req.store.select("goods", g -> ofComp(req, g) && Store.text(g, "GoodsType").equals("1"))) {
            if (!req.p("GoodsCode").isEmpty() && !Store.text(g, "GoodsCode").equals(req.p("GoodsCode"))) continue;
            if (!(Store.text(g, "GoodsName") + Store.text(g, "GoodsCode") + Store.text(g, "NameCode")).contains(req.p("GoodsKey"))) continue;
            if (!req.p("GoodsClass").isEmpty() && !Store.text(g, "GoodsClass").equals(req.p("GoodsClass"))) continue;
            Map<String, Object> v = view(req, g, shopId);
            // SearchType 1 (stock-in) rows are priced at the buying price, XPrice
            if (req.p("SearchType").equals("1")) v.put("XPrice", v.get("BuyPrice"));
            v.remove("Number");
            rows.add(v);
        }
        return Reply.page(rows, req);
    }

    static Reply stockInLog(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : newestFirst(req.store.select("stockBillLines", l -> ofComp(req, l)
                && Store.text(l, "GoodsID").equals(req.p("GoodsID")) && Store.text(l, "BillType").equals("1")))) {
            Map<String, Object> bill = req.store.first("stockBills", b -> Store.text(b, "BillCode").equals(Store.text(l, "BillCode")));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("Id", l.get("Id"));
            r.put("BillCode", l.get("BillCode"));
            r.put("BillType", 1);
            r.put("Number", Store.text(l, "Number"));
            r.put("GoodsPrice", Store.text(l, "GoodsPrice"));
            r.put("Supplier", Store.text(bill, "SupplierName"));
            r.put("TotalMoney", String.format("%.2f", Store.number(l, "Number") * Store.number(l, "GoodsPrice")));
            r.put("CreateTime", l.get("CreateTime"));
            rows.add(r);
        }
        Reply page = Reply.page(rows, req);
        return page.with("rowData", page.remove("rows"));
    }

    /**
     * A stock bill of the given type from the JSON detail the app sends: stock-in (lines add to the
     * stock of the login's shop and to the average price), return of a stock-in bill (lines up to
     * what is left to return), count (overflow adds, loss takes) and transfer (OutShop to InShop).
     */
    static Reply stockBill(Req req, String param, int type) {
        if (req.company == null) return Reply.fail("企业号不存在");
        Map<String, Object> d = new Gson().fromJson(req.p(param), new TypeToken<Map<String, Object>>() {}.getType());
        List<Map<String, Object>> lines = (List<Map<String, Object>>) d.get("GoodsStockInfoList");
        if (lines == null || lines.isEmpty()) return Reply.fail("请选择产品");
        Map<String, Object> op = req.store.first("operators", o -> ofComp(req, o) && Store.text(o, "MasterAccount").equals(req.p("MasterAccount")));
        String shopId = type == 4 ? Store.text(d, "OutShop") : Store.text(op, "ShopID");
        Map<String, Object> supplier = req.store.first("suppliers", s -> ofComp(req, s) && Store.text(s, "Id").equals(Store.text(d, "SupplierNo")));
        if (type <= 2 && supplier == null) return Reply.fail("请选择供应商");
        if (type == 4 && shop(req, Store.text(d, "InShop")) == null) return Reply.fail("请选择调入店铺");
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> l : lines) {
            Map<String, Object> g = req.store.first("goods", x -> ofComp(req, x) && Store.text(x, "Id").equals(Store.text(l, "GoodsID")));
            if (g == null) return Reply.fail("商品不存在：" + Store.text(l, "GoodsName"));
            double out = type == 2 || type == 4 ? Store.number(l, "Number") : 0;
            if (out > stock(req, g, shopId)) return Reply.fail(Store.text(g, "GoodsName") + "库存不足");
            if (type == 2) {
                Map<String, Object> in = req.store.first("stockBillLines", x -> Store.text(x, "BillCode").equals(Store.text(d, "OldBillCode"))
                        && Store.text(x, "GoodsID").equals(Store.text(g, "Id")));
                if (in == null || out > Store.number(in, "Number") - Store.number(in, "ReservedNumber1")) {
                    return Reply.fail(Store.text(g, "GoodsName") + "退货数量超过可退数量");
                }
            }
            goods.add(g);
        }
        String code = new String[]{"", "RK", "TH", "PD", "DB"}[type] + now("yyyyMMddHHmmss") + nextId(req, "stockBills");
        String time = now("yyyy-MM-dd HH:mm:ss");
        String remark = Store.text(d, "Remark");
        double number = 0;
        for (int i = 0; i < lines.size(); i++) {
            Map<String, Object> l = lines.get(i), g = goods.get(i);
            double n = Store.number(l, "Number");
            if (type == 1) {
                double old = Math.max(0, stock(req, g, shopId));
                double price = Store.number(l, "GoodsPrice");
                if (old + n > 0) g.put("PurchasePrice", Math.round((old * Store.number(g, "PurchasePrice") + n * price) / (old + n) * 100) / 100.0);
                addStock(req, g, shopId, n, code, type, remark);
            } else if (type == 2) {
                Map<String, Object> in = req.store.first("stockBillLines", x -> Store.text(x, "BillCode").equals(Store.text(d, "OldBillCode"))
                        && Store.text(x, "GoodsID").equals(Store.text(g, "Id")));
                in.put("ReservedNumber1", Store.number(in, "ReservedNumber1") + n);
                addStock(req, g, shopId, -n, code, type, remark);
            } else if (type == 3) {
                n = Store.number(l, "OverflowNumber") - Store.number(l, "LossNumber");
                addStock(req, g, shopId, n, code, type, remark);
            } else {
                addStock(req, g, shopId, -n, code, type, remark);
                addStock(req, g, Store.text(d, "InShop"), n, code, type, remark);
            }
            number += n;
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("Id", nextId(req, "stockBillLines"));
            line.put("BillCode", code);
            line.put("BillType", type);
            line.put("GoodsID", Store.text(g, "Id"));
            line.put("GoodsCode", Store.text(g, "GoodsCode"));
            line.put("GoodsName", Store.text(g, "GoodsName"));
            line.put("Number", n);
            line.put("GoodsPrice", Store.number(l, "GoodsPrice"));
            line.put("ReservedNumber1", 0);
            line.put("Images", Store.text(g, "Images"));
            line.put("CreateTime", time);
            line.put("CompID", Store.text(req.company, "CompID"));
            line.put("ShopID", shopId);
            req.store.insert("stockBillLines", line);
        }
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("Id", nextId(req, "stockBills"));
        bill.put("BillCode", code);
        bill.put("BillType", type);
        bill.put("SupplierID", Store.text(supplier, "Id"));
        bill.put("SupplierName", Store.text(supplier, "Name"));
        bill.put("OldBillCode", Store.text(d, "OldBillCode"));
        bill.put("PurTotalMoney", Store.number(d, "TotalMoney"));
        bill.put("Number", number);
        bill.put("OutShop", type == 4 ? shopId : "");
        bill.put("InShop", Store.text(d, "InShop"));
        bill.put("CreateTime", time);
        bill.put("Remark", remark);
        bill.put("CompID", Store.text(req.company, "CompID"));
        bill.put("ShopID", shopId);
        bill.put("MasterID", Store.text(op, "Id"));
        req.store.insert("stockBills", bill);
        Map<String, Object> obj = new LinkedHashMap<>();
        for (String k : new String[]{"LossAmount", "LossQty", "OverflowAmount", "OverflowQty"}) obj.put(k, Store.text(d, k));
        obj.put("BillCode", code);
        obj.put("CreateTime", time);
        obj.put("MasterName", Store.text(op, "MasterName"));
        obj.put("SupplierName", Store.text(supplier, "Name"));
        obj.put("Remark", remark);
        obj.put("ShopTitle", Store.text(shop(req, shopId), "Name"));
        return Reply.ok().with("obj", obj);
    }

    /** Stock-in bills of a shop, newest first, by bill code and date range. */
    static Reply billList(Req req) {
        return Reply.page(newestFirst(req.store.select("stockBills", b -> ofComp(req, b) && Store.text(b, "BillType").equals("1")
                && Store.text(b, "ShopID").equals(req.p("ShopID")) && Store.text(b, "BillCode").contains(req.p("BillCode"))
                && req.inDates(b))), req);
    }

    static Reply saveSupplier(Req req) {
        if (req.company == null) return Reply.fail("企业号不存在");
        for (String k : new String[]{"Name", "SupplierTelephone", "SupplierAddress", "SupplierLink"}) {
            if (req.p(k).isEmpty()) return Reply.fail("供应商信息不完整");
        }
        Map<String, Object> s;
        if (req.p("SupplierID").isEmpty()) {
            s = new LinkedHashMap<>();
            s.put("Id", nextId(req, "suppliers"));
            s.put("CompID", Store.text(req.company, "CompID"));
            s.put("IsDelete", 0);
            s.put("CreateTime", now("yyyy-MM-dd HH:mm:ss"));
            req.store.insert("suppliers", s);
        } else {
            s = req.store.first("suppliers", x -> ofComp(req, x) && Store.text(x, "Id").equals(req.p("SupplierID")));
            if (s == null) return Reply.fail("供应商不存在");
        }
        for (String k : new String[]{"Name", "SupplierTelephone", "SupplierAddress", "SupplierLink", "Remark"}) s.put(k, req.p(k));
        return Reply.ok();
    }
}
