/*
 * Covers hanging an unpaid cashier order and bringing it back. The cases are a walk-in's scanned
 * order hung with a hand tag and paid from the hung-order list, a member's order restored when the
 * member is picked again and paid from the balance, and a member's discounted order hung twice
 * next to a walk-in's. The checks read the store: hanging writes an order row with Status 0, and
 * paying sets it to 1 under the same bill code. hang drives the pop-up and waits for the shared
 * selected list to empty, which is how each test knows the hang has finished.
 */
package com.brarilin.app.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.ChooseCouponActivity;
import com.brarilin.app.ui.PayActivity;
import com.brarilin.app.ui.PutBiliActivity;
import com.brarilin.app.ui.XiaoFieShouYinActivity;
import com.brarilin.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Hang a walk-in's order with a hand tag, find it in the hung-order list and pay it. */
@RunWith(RobolectricTestRunner.class)
public class HungOrderTest extends TestLogin {
    @Before
    public void setUp() throws Exception {
        Screen.allow();
    }

    @Test
    public void hangAScannedOrderThenPayItFromTheList() {
        XiaoFieShouYinActivity cashier = Robolectric.buildActivity(XiaoFieShouYinActivity.class).setup().get();
        Screen.click(cashier.findViewById(R.id.rel_saoma));
        ((EditText) cashier.findViewById(R.id.et_input_num)).setText("6900000000035");
        // The same code is confirmed twice: the first adds the good and the second raises its
        // count to 2.
        Screen.click(cashier.findViewById(R.id.btn_ok));
        TestLogin.await(() -> NaKeApplication.getSelectedList().size() == 1);
        Screen.click(cashier.findViewById(R.id.btn_ok));
        TestLogin.await(() -> ((TextView) cashier.findViewById(R.id.tvCount)).getText().toString().equals("2"));

        hang(cashier, "A12");
        // Kept so its bill code can be compared after payment.
        Map<String, Object> hung = server.store.table("orders").get(0);
        assertEquals("0", Store.text(hung, "Status"));
        assertEquals("A12", Store.text(hung, "HandCode"));
        // Hanging leaves goods 3's stock at 50.
        assertEquals(50, Store.number(server.store.first("goods", g -> Store.text(g, "Id").equals("3")), "StockNum"), 0.001);

        PutBiliActivity list = Robolectric.buildActivity(PutBiliActivity.class).setup().get();
        // The hung bill totals 13.00 for its 2 units, that is 6.5 each.
        TestLogin.await(() -> ((TextView) list.findViewById(R.id.total_price)).getText().toString().contains("13.00"));
        assertEquals("手牌：A12", ((TextView) Screen.row(list.findViewById(R.id.mem_list), 0).findViewById(R.id.card_num)).getText().toString());
        Screen.click(list.findViewById(R.id.tv_ok));
        Intent payIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals("13.0", payIntent.getStringExtra("totalPrice"));
        // Paying with the union_rel option leaves PayType 2 below.
        Screen.pay(payIntent, R.id.union_rel);

        // Paying updates the hung row and adds none: the same bill code, Status 1, stock down 2 to
        // 48, and one detail line for both units.
        assertEquals(1, server.store.table("orders").size());
        assertEquals("1", Store.text(server.store.table("orders").get(0), "Status"));
        assertEquals("2", Store.text(server.store.table("orders").get(0), "PayType"));
        assertEquals(Store.text(hung, "BillCode"), Store.text(server.store.table("orders").get(0), "BillCode"));
        assertEquals(48, Store.number(server.store.first("goods", g -> Store.text(g, "Id").equals("3")), "StockNum"), 0.001);
        assertTrue(server.store.select("orderDetails", d -> Store.text(d, "OrderCode").equals(Store.text(hung, "BillCode"))).size() == 1);
    }

    @Test
    public void aMembersHungOrderComesBackWhenTheMemberIsPicked() {
        Map<String, Object> member = Members.add(server, "8020", 50, 0, "1");
        // Round 0 hangs the member's order on a new cashier; round 1 opens another cashier and
        // picks the same member, which should bring the order back.
        for (int round = 0; round < 2; round++) {
            XiaoFieShouYinActivity cashier = Robolectric.buildActivity(XiaoFieShouYinActivity.class).setup().get();
            // More than two goods rows means the list has loaded.
            TestLogin.await(() -> Screen.recycler(cashier.findViewById(R.id.good_list)).getAdapter().getItemCount() > 2);
            Members.pick(cashier, member);
            if (round == 0) {
                TestLogin.await(() -> ((TextView) cashier.findViewById(R.id.sel_mem)).getText().toString().equals("会员8020"));
                Screen.click(Screen.row(cashier.findViewById(R.id.good_list), 0).findViewById(R.id.iv_goods_add));
                Screen.click(cashier.findViewById(R.id.tvSubmit));
                PopupWindow hang = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                // For a member, the pop-up's tag field is already filled in, so no tag is typed.
                assertEquals("1398020", ((EditText) hang.getContentView().findViewById(R.id.et_phone)).getText().toString());
                Screen.click(hang.getContentView().findViewById(R.id.btn_ok));
                TestLogin.await(() -> NaKeApplication.getSelectedList().isEmpty());
                // Hanging marks the member with IsResting 1.
                assertEquals(1, Store.number(member, "IsResting"), 0.001);
            } else {
                TestLogin.await(() -> NaKeApplication.getSelectedList().size() == 1);
                // The order comes back with its one unit at 3.50 (rate "1").
                assertEquals("3.50", ((TextView) cashier.findViewById(R.id.tvCost)).getText().toString());
                Screen.click(cashier.findViewById(R.id.tvTips));
                Intent payIntent = shadowOf(cashier).getNextStartedActivityForResult().intent;
                // The pay intent carries the hung bill's code as bili, so paying completes that
                // same order.
                assertEquals(Store.text(server.store.table("orders").get(0), "BillCode"), payIntent.getStringExtra("bili"));
                Screen.pay(payIntent, R.id.sw_yue);
            }
        }
        // Only one order row remains after both rounds, and it is paid; IsResting is back to 0 and
        // the balance is 50 − 3.5 = 46.5.
        assertEquals(1, server.store.table("orders").size());
        assertEquals("1", Store.text(server.store.table("orders").get(0), "Status"));
        assertEquals(0, Store.number(member, "IsResting"), 0.001);
        assertEquals(46.5, Store.number(member, "Money"), 0.001);
    }

    @Test
    public void aMembersOfferBillHungAgainThenAWalkInsAreTwoBillsEachPaidAtItsOwnTotal() {
        // Sets up the offer this test picks, which the comment below calls 3 off 1.
        QuickConsumeTest.offer(server, 2, "3", "1", 0);
        Map<String, Object> member = Members.add(server, "8030", 50, 0, "1");
        XiaoFieShouYinActivity cashier = Robolectric.buildActivity(XiaoFieShouYinActivity.class).setup().get();
        TestLogin.await(() -> Screen.recycler(cashier.findViewById(R.id.good_list)).getAdapter().getItemCount() > 2);
        // the member's order with 3 off 1, hung
        Members.pick(cashier, member);
        TestLogin.await(() -> ((TextView) cashier.findViewById(R.id.sel_mem)).getText().toString().equals("会员8030"));
        Screen.click(Screen.row(cashier.findViewById(R.id.good_list), 0).findViewById(R.id.iv_goods_add));
        Screen.click(cashier.findViewById(R.id.xiaofeirel));
        Intent started = shadowOf(cashier).getNextStartedActivityForResult().intent;
        ChooseCouponActivity choose = Robolectric.buildActivity(ChooseCouponActivity.class, started).setup().get();
        TestLogin.await(() -> ((ListView) choose.findViewById(R.id.youhui_list)).getAdapter().getCount() == 1);
        shadowOf((ListView) choose.findViewById(R.id.youhui_list)).performItemClick(0);
        shadowOf(cashier).receiveResult(started, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // 3.50 less the 1 off gives 2.50.
        assertEquals("2.50", ((TextView) cashier.findViewById(R.id.tvCost)).getText().toString());
        // A null tag keeps whatever the pop-up shows.
        hang(cashier, null);
        // the member picked again brings it back, and it is hung again
        Members.pick(cashier, member);
        // Picking the member restores the hung order with its offer, still at 2.50.
        TestLogin.await(() -> ((TextView) cashier.findViewById(R.id.tvCost)).getText().toString().equals("2.50"));
        hang(cashier, null);
        // then a walk-in's order
        Screen.click(Screen.row(cashier.findViewById(R.id.good_list), 1).findViewById(R.id.iv_goods_add));
        hang(cashier, "A12");
        // Two hung orders, not three: hanging the member's order again added no row.
        assertEquals(2, server.store.select("orders", o -> Store.text(o, "Status").equals("0")).size());

        // the walk-in's bill (newest) is shown first; pick the member's, then the walk-in's again, and pay
        PutBiliActivity list = Robolectric.buildActivity(PutBiliActivity.class).setup().get();
        // The walk-in's 2.00 bill, the newest, is shown first.
        TestLogin.await(() -> ((TextView) list.findViewById(R.id.total_price)).getText().toString().contains("2.00"));
        // Row 1 is the member's 2.50 bill, and clicking row 0 brings back the walk-in's.
        Screen.click(Screen.row(list.findViewById(R.id.mem_list), 1));
        TestLogin.await(() -> ((TextView) list.findViewById(R.id.total_price)).getText().toString().contains("2.50"));
        Screen.click(Screen.row(list.findViewById(R.id.mem_list), 0));
        TestLogin.await(() -> ((TextView) list.findViewById(R.id.total_price)).getText().toString().contains("2.00"));
        Screen.click(list.findViewById(R.id.tv_ok));
        Intent payIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        // Both amounts are the walk-in's own 2.0, with nothing of the member's offer shown just
        // before.
        assertEquals("2.0", payIntent.getStringExtra("totalPrice"));
        assertEquals("2.0", payIntent.getStringExtra("DiscountPrice"));
    }

    /** Hangs the cashier's order from the hang pop-up, with the hand tag when one is given. */
    private static void hang(XiaoFieShouYinActivity cashier, String handTag) {
        Screen.click(cashier.findViewById(R.id.tvSubmit));
        PopupWindow hang = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // With no tag given, the field keeps its prefilled value.
        if (handTag != null) ((EditText) hang.getContentView().findViewById(R.id.et_phone)).setText(handTag);
        Screen.click(hang.getContentView().findViewById(R.id.btn_ok));
        // The selected list is shared application state, and its emptying marks the hang as done.
        TestLogin.await(() -> NaKeApplication.getSelectedList().isEmpty());
    }
}
