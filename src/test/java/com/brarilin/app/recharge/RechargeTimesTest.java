/*
 * Tests the count-card top-up screen. setUp seeds member A001 with 50 points, picks it through the
 * member picker and waits for the single service row. It then lays out the list so its row views
 * exist to be tapped. The tests share the screen and list fields and either pay through
 * PayActivity, checking the store's memberCounts and countLogs, or cancel the picker.
 */
package com.brarilin.app.recharge;

import static com.brarilin.app.Taps.click;
import static com.brarilin.app.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.PayActivity;
import com.brarilin.app.ui.RechargeTimesActivity;
import com.brarilin.stub.Store;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Topping up a member's count card with service goods, paid in cash. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTimesTest extends TestLogin {
    Map<String, Object> member;
    RechargeTimesActivity screen;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        member = Screens.member(server, "A001", 0, 50);
        screen = Robolectric.buildActivity(RechargeTimesActivity.class).setup().get();
        list = screen.findViewById(R.id.ci_list);
        click(screen, R.id.rel_select_mem);
        Screens.pickMember(screen, member);
        TestLogin.await(() -> list.getAdapter().getItemCount() == 1);
        // A measure and layout pass creates the row views that the tests reach through
        // getChildAt(0).
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
    }

    @Test
    public void countsArePaidAndRecorded() {
        assertEquals("会员A001", text(screen, R.id.sel_mem));
        click(list.getChildAt(0).findViewById(R.id.iv_goods_add));
        click(list.getChildAt(0).findViewById(R.id.iv_goods_add));
        assertEquals("2", text(screen, R.id.tvCount));
        // Two taps make the count 2 and the cost 60.00, which is 30.00 per count for this row.
        assertEquals("¥60.00", text(screen, R.id.tvCost));

        click(screen, R.id.tvTips);
        // The pay screen is started for a result. payCash runs it from the captured intent, and
        // the same intent is later fed back as that result.
        Intent payIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        Screens.payCash(payIntent, "60");
        Map<String, Object> counts = server.store.table("memberCounts").get(0);
        assertEquals("洗车", Store.text(counts, "GoodsName"));
        assertEquals(2.0, Store.number(counts, "Number"), 0);
        assertEquals(60.0, Store.number(server.store.table("countLogs").get(0), "DiscountMoney"), 0);

        // Returning RESULT_OK to the top-up screen resets it: the member label is cleared and the
        // list is emptied.
        shadowOf(screen).receiveResult(payIntent, Activity.RESULT_OK, null);
        assertEquals("请选择", text(screen, R.id.sel_mem));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void pointsPayingPartOfTheCountsAreRecordedAsPoints() {
        // The cash-to-points setting is set both in the app's operator data and in the server's
        // settings row, so the client and the server agree.
        NaKeApplication.getInstance().getOperatorMessages().setCashIntegral(100);
        server.store.table("settings").get(0).put("CashIntegral", 100);
        click(list.getChildAt(0).findViewById(R.id.iv_goods_add));
        click(screen, R.id.tvTips);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        click(pay, R.id.sw_jifen);
        click(pay, R.id.cash_rel);
        click(pay, R.id.do_pay);
        TestLogin.await(pay::isFinishing);
        Map<?, ?> order = new Gson().fromJson(Store.text(server.store.table("countLogs").get(0), "OrderDetail"), Map.class);
        // With points switched on, all 50 of the member's points go to the order: PayPointNum is
        // 50 and the balance ends at 0.
        assertEquals(50.0, ((Number) order.get("PayPointNum")).doubleValue(), 0);
        assertEquals(0.0, Store.number(member, "Point"), 0);
    }

    @Test
    public void cancellingThePickerClearsTheRows() {
        click(screen, R.id.rel_select_mem);
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Cancelling the picker clears the selection, so paying is then refused with a toast.
        shadowOf(screen).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals("请选择", text(screen, R.id.sel_mem));
        assertEquals(0, list.getAdapter().getItemCount());
        click(screen, R.id.tvTips);
        assertEquals("请先输入会员卡号", Screens.toast());
    }
}
