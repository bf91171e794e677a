/*
 * Exercises the points-for-gifts exchange screen against a stub server that each test logs in to
 * and stops in a finally block. findGift searches by gift code, waits for the expected row count,
 * then measures and lays out the RecyclerView by hand. Without that layout, row() would find no
 * child views. The test adds and removes gift lines, exchanges them, and checks points, stock and
 * the gift log on the server. It then hands the success screen's result back to the exchange
 * screen.
 */
package com.brarilin.app.recharge;

import static com.brarilin.app.Taps.click;
import static com.brarilin.app.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.ExchangeSuccessActivity;
import com.brarilin.app.ui.JiFenExchangeActivity;
import com.brarilin.stub.Store;
import com.brarilin.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Exchanging points for gifts; stock and zero counts. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    static void findGift(JiFenExchangeActivity screen, String code, int rows) {
        Screens.type(screen, R.id.et_input_goods_info, code);
        click(screen, R.id.iv_search2);
        RecyclerView list = screen.findViewById(R.id.lv_goods);
        TestLogin.await(() -> list.getAdapter().getItemCount() == rows);
        // A RecyclerView creates no child views until it is measured and laid out. The 720 by 1000
        // area gives room for the rows that row() reads.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
    }

    static View row(JiFenExchangeActivity screen, int i) {
        return ((RecyclerView) screen.findViewById(R.id.lv_goods)).getChildAt(i);
    }

    @Test
    public void exchangeGiftsLeavingOutZeroLines() throws Exception {
        StubServer server = TestLogin.loggedIn();
        try {
            // The member starts with no money and 1000 points.
            Map<String, Object> member = Screens.member(server, "A001", 0, 1000);
            JiFenExchangeActivity screen = Robolectric.buildActivity(JiFenExchangeActivity.class).setup().get();
            click(screen, R.id.rel_select_mem);
            Screens.pickMember(screen, member);
            TestLogin.await(() -> text(screen, R.id.sel_mem).equals("会员A001"));
            findGift(screen, "LP001", 1);
            // A single add makes the count 2 and the points 400.0, so the found line already
            // counts one cup, at 200 points each.
            click(row(screen, 0).findViewById(R.id.iv_goods_add));
            assertEquals("2", text(screen, R.id.tv_change_count));
            assertEquals("400.0", text(screen, R.id.tv_change_point));

            // The earlier gift stays listed, so this search shows two rows and the umbrella is row
            // 1.
            findGift(screen, "LP002", 2);
            click(row(screen, 1).findViewById(R.id.iv_goods_add));
            // The umbrella has no stock, so adding more is refused.
            assertEquals("暂无库存", Screens.toast());
            // The umbrella line drops to zero and the total goes back to 2. A zero line is left
            // out of the exchange.
            click(row(screen, 1).findViewById(R.id.iv_goods_subtract));
            assertEquals("2", text(screen, R.id.tv_change_count));

            click(screen, R.id.btn_exchange);
            TestLogin.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
            // 1000 points minus the 400 spent leaves 600.
            assertEquals(600.0, Store.number(member, "Point"), 0.001);
            Map<String, Object> cup = server.store.first("gifts", g -> Store.text(g, "GoodsCode").equals("LP001"));
            assertEquals(8.0, Store.number(cup, "StockNum"), 0.001);
            // The gift log's line list names the cup but not the zero-count umbrella.
            String lines = Store.text(server.store.table("giftLogs").get(0), "GiftsList");
            assertTrue(lines.contains("保温杯"));
            assertFalse(lines.contains("雨伞"));

            Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
            ExchangeSuccessActivity success = Robolectric.buildActivity(ExchangeSuccessActivity.class, started).setup().get();
            assertEquals("400.0", text(success, R.id.money_tv));
            assertEquals(Store.text(server.store.table("giftLogs").get(0), "BillCode"), text(success, R.id.ding_tv));
            click(success, R.id.success_back);
            // Handing the success screen's result back resets the exchange screen: no member is
            // selected and the count returns to 0.
            shadowOf(screen).receiveResult(started, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
            assertEquals("请选择", text(screen, R.id.sel_mem));
            assertEquals("0", text(screen, R.id.tv_change_count));
        } finally {
            server.stop();
        }
    }
}
