/*
 * Before every test of a subclass, seeds the stub server's store with a member holding 100 money
 * and 50 points, a goods bill with one detail line, a walk-in bill from yesterday, a recharge, and
 * a count top-up with its remaining uses. JUnit runs TestLogin's @Before first, so server is
 * already set when seed reads its store. row and bill build rows as ordered maps from alternating
 * keys and values, and first finds a row by the text of one field.
 */
package com.brarilin.app.bills;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.brarilin.app.TestLogin;
import com.brarilin.stub.Store;

import org.junit.Before;

import java.time.Duration;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/** A stub server with one member, a member's goods bill, a walk-in quick bill, a recharge and a count top-up. */
public abstract class BillsFixture extends TestLogin {
    /**
     * Fixed when the class loads, so every default bill is stamped 10:00 on that day.
     */
    static final String TODAY = LocalDate.now() + " 10:00:00";
    Store store;

    @Before
    public void seed() {
        store = server.store;
        store.insert("members", row("CompID", "1", "CardID", "1001", "CardName", "张三", "Money", "100", "Point", "50"));
        // o1: member 1001 buys 3 units of goods 1 at 3.5, so 10.5, with PayType 0, and earns 10
        // points.
        store.insert("orders", bill("o1", "XF001", "1001", "PayType", "0", "OrderType", 2, "TotalMoney", 10.5,
                "DiscountMoney", 10.5, "TotalNum", 3, "TotalPoint", 10, "PayMoney", 10.5));
        store.insert("orderDetails", row("OrderCode", "XF001", "GoodsID", "1", "GoodsName", "可乐", "GoodsType", 1,
                "Price", "3.5", "DiscountPrice", "3.5", "Number", 3, "RefundableQty", 3, "TotalMoney", "10.5", "Point", "10"));
        // o2: a walk-in bill of 20 discounted to 18 and paid in cash, dated yesterday so it falls
        // on a different report day.
        store.insert("orders", bill("o2", "XF002", "0000", "PayType", "1", "OrderType", 1, "TotalMoney", 20,
                "DiscountMoney", 18, "PayCash", 18, "CreateTime", LocalDate.now().minusDays(1) + " 09:00:00"));
        // r1: 100 paid and 120 credited to member 1001.
        store.insert("payLogs", bill("r1", "CZ001", "1001", "PayType", "1", "PayMoney", 100, "RealMoney", 120, "PayCash", 100));
        store.insert("countLogs", bill("c1", "CC001", "1001", "PayType", "1", "TotalMoney", 60, "TotalNumber", 2, "PayCash", 60,
                "OrderDetail", "{\"OrderDataList\":[{\"GoodsID\":\"4\",\"GoodsName\":\"洗车\",\"Qty\":2,\"Price\":30}]}"));
        // Gives the member the 2 uses that c1 bought, so cancelling c1 has something to take back.
        store.insert("memberCounts", row("CardID", "1001", "GoodsID", "4", "GoodsName", "洗车", "Number", 2.0));
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        // An odd count throws on kv[i + 1]; a repeated key keeps its first position but takes its
        // last value.
        for (int i = 0; i < kv.length; i += 2) row.put((String) kv[i], kv[i + 1]);
        return row;
    }

    /** A bill row; recharge and count top-ups are keyed "ID", as the recharge endpoints write them. */
    static Map<String, Object> bill(String id, String code, String card, Object... kv) {
        // Consumption codes (XF) use the key Id and all others use ID, and card 0000 marks a
        // walk-in. The defaults go in first and kv after, so an entry such as CreateTime replaces
        // the default.
        Map<String, Object> row = row(code.startsWith("XF") ? "Id" : "ID", id, "BillCode", code, "CompID", "1", "ShopID", "1", "ShopName", "总店", "MasterID", "1",
                "MasterName", "管理员", "CardID", card, "CardName", card.equals("0000") ? "散客" : "张三",
                "CreateTime", TODAY, "RevokeState", 0);
        row.putAll(row(kv));
        return row;
    }

    Map<String, Object> first(String table, String field, String value) {
        return store.first(table, r -> Store.text(r, field).equals(value));
    }

    /** A user's tap: after a pause, so that CommonUtils.isFastClick lets it through. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Idling again runs whatever the click posted before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
