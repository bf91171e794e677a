/*
 * Seeds payLogs rows into the stub store and checks the recharge records: one member's list with
 * the date filter, that list's paging, and the shop-wide list searched by card. payLog builds and
 * inserts a single row. rows reads the item count that the UltimateViewAdapter reports through
 * getAdapterItemCount.
 */
package com.brarilin.app.recharge;

import static com.brarilin.app.Taps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.ui.MemRechargeRecordActivity;
import com.brarilin.app.ui.RechargeRecordActivity;
import com.brarilin.stub.StubServer;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** Recharge records of one member and shop-wide, with the date filter and paging. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordTest extends TestLogin {
    /**
     * Only the card, bill code, amounts and time vary between rows; company, name, pay type and
     * shop are fixed.
     */
    static Map<String, Object> payLog(StubServer server, String card, String bill, double pay, double real, String time) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("CompID", "1");
        log.put("BillCode", bill);
        log.put("CardID", card);
        log.put("CardName", "张三");
        log.put("PayMoney", pay);
        log.put("RealMoney", real);
        log.put("PayType", "1");
        log.put("ShopName", "总店");
        log.put("CreateTime", time);
        return server.store.insert("payLogs", log);
    }

    static int rows(UltimateRecyclerView view) {
        return ((UltimateViewAdapter<?>) view.mRecyclerView.getAdapter()).getAdapterItemCount();
    }

    @Test
    public void memberRecordsFilteredByDate() {
        payLog(server, "A001", "CZ1", 100, 110, "2024-01-05 10:00:00");
        payLog(server, "A001", "CZ2", 200, 200, "2024-03-05 10:00:00");
        payLog(server, "B002", "CZ3", 50, 50, "2024-03-06 10:00:00");
        // The member bean handed to the screen carries only the card ID; the two A001 rows show
        // and the B002 row does not.
        MemberMessage member = Screens.bean(Map.of("CardID", "A001"), MemberMessage.class);
        MemRechargeRecordActivity records = Robolectric.buildActivity(MemRechargeRecordActivity.class,
                new Intent().putExtra("memberMessage", member)).setup().get();
        UltimateRecyclerView view = records.findViewById(R.id.ultimate_recycler_view);
        TestLogin.await(() -> Screens.texts(records).contains("订单编号：CZ1"));
        assertEquals(2, rows(view));
        // Only CZ1 has RealMoney above PayMoney, by 110 − 100 = 10, which matches this amount.
        assertTrue(Screens.texts(records).contains("￥10.00"));

        click(records, R.id.img_plus);
        // The picked range leaves out the earlier A001 row and keeps the later one.
        Screens.filterDates(records, new int[]{2024, 2, 1}, new int[]{2024, 2, 31});
        TestLogin.await(() -> !Screens.texts(records).contains("订单编号：CZ1"));
        assertTrue(Screens.texts(records).contains("订单编号：CZ2"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Twenty-five rows, one per day, fill a first page of 20 and leave 5 more for the next
        // page.
        for (int i = 1; i <= 25; i++) payLog(server, "A001", "CZ" + i, 10, 10, String.format("2024-01-%02d 10:00:00", i));
        MemRechargeRecordActivity records = Robolectric.buildActivity(MemRechargeRecordActivity.class,
                new Intent().putExtra("memberMessage", Screens.bean(Map.of("CardID", "A001"), MemberMessage.class))).setup().get();
        UltimateRecyclerView view = records.findViewById(R.id.ultimate_recycler_view);
        TestLogin.await(() -> rows(view) > 0);
        assertEquals(20, rows(view));
        // Jumping to the last loaded row and then scrolling far past it triggers the next-page
        // load, which grows the count from 20 to 25.
        view.mRecyclerView.scrollToPosition(20);
        view.mRecyclerView.scrollBy(0, 10000);
        TestLogin.await(() -> rows(view) == 25);
    }

    @Test
    public void shopRecordsSearchedByCard() {
        payLog(server, "A001", "CZ1", 100, 110, "2024-01-05 10:00:00");
        payLog(server, "B002", "CZ2", 50, 50, "2024-03-06 10:00:00");
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        // Both cards show in the shop-wide list before the search narrows it to A001.
        TestLogin.await(() -> Screens.texts(records).contains("No.B002"));
        assertTrue(Screens.texts(records).contains("No.A001"));
        Screens.type(records, R.id.et_input_goods_info, "A001");
        click(records, R.id.iv_search2);
        TestLogin.await(() -> !Screens.texts(records).contains("No.B002"));
        assertTrue(Screens.texts(records).contains("￥10.0"));
    }
}
