/*
 * Drives the cashier screen under Robolectric against the test server's store and checks totals,
 * points, offers, count items and settlement. Each test opens the cashier through open, which
 * waits for the goods list to load and, when given a member, picks that member and waits for the
 * label to show it. The helpers then add goods by scanning a code, return an offer as if the offer
 * picker had chosen it, and settle by tapping the tips view. Several tests write into goods or
 * member records before opening, so the screen loads the changed values.
 */
package com.brarilin.app.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.adapter.GoodConsumeAdapter;
import com.brarilin.app.bean.CouponBean;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.PayActivity;
import com.brarilin.app.ui.XiaoFieShouYinActivity;
import com.brarilin.stub.Store;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** The cashier's rules: member prices and points, offers by type and threshold, count items, empty cart. */
@RunWith(RobolectricTestRunner.class)
public class CashierRulesTest extends TestLogin {
    /**
     * Set by open and read by every helper, so each test must call open before it uses any other
     * helper.
     */
    XiaoFieShouYinActivity cashier;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of any activity being built.
        Screen.allow();
    }

    /**
     * Tests write fields into the returned goods record before calling open and expect the cashier
     * to show the changed prices and points.
     */
    Map<String, Object> goods(String id) {
        return server.store.first("goods", g -> Store.text(g, "Id").equals(id));
    }

    /**
     * Casts the view to a TextView, so the id must name a TextView or a subclass of it.
     */
    String text(int id) {
        return ((TextView) cashier.findViewById(id)).getText().toString();
    }

    /**
     * Builds, creates, starts and resumes the cashier; a null member leaves the sale without a
     * member.
     */
    void open(Map<String, Object> member) {
        cashier = Robolectric.buildActivity(XiaoFieShouYinActivity.class).setup().get();
        // The goods load asynchronously, so more than two rows in good_list means the seeded goods
        // are on screen before any row is tapped.
        TestLogin.await(() -> Screen.recycler(cashier.findViewById(R.id.good_list)).getAdapter().getItemCount() > 2);
        if (member != null) {
            Members.pick(cashier, member);
            // Prices and points depend on the member, so nothing is asserted until the member
            // label shows that member's card name.
            TestLogin.await(() -> text(R.id.sel_mem).equals(Store.text(member, "CardName")));
        }
    }

    /**
     * Opens the scan entry and types the code once, then presses OK count times, so scan(code, 3)
     * adds three units of one product.
     */
    void scan(String code, int count) {
        Screen.click(cashier.findViewById(R.id.rel_saoma));
        ((EditText) cashier.findViewById(R.id.et_input_num)).setText(code);
        for (int i = 0; i < count; i++) {
            // The total quantity in the cart is taken before each press and the loop waits until
            // it grows, so no press runs before the previous one has landed; for three presses the
            // sum goes 0, 1, 2, 3.
            int size = (int) NaKeApplication.getSelectedList().stream().mapToDouble(g -> g.getSelectNumber()).sum();
            Screen.click(cashier.findViewById(R.id.btn_ok));
            TestLogin.await(() -> NaKeApplication.getSelectedList().stream().mapToDouble(g -> g.getSelectNumber()).sum() > size);
        }
    }

    /**
     * Captures the intent the offer row starts for a result and answers it with one selected
     * CouponBean, so the test never runs the picker. ActInfo is a JSON string nested inside the
     * outer JSON; offer(2, "5", "2", 1) gives Id "A2", ActType 2 and ActInfo
     * {"Value1":"5","Value2":"2","IsDouble":1}.
     */
    void offer(int actType, String value1, String value2, int isDouble) {
        Screen.click(cashier.findViewById(R.id.xiaofeirel));
        Intent choose = shadowOf(cashier).getNextStartedActivityForResult().intent;
        CouponBean coupon = new Gson().fromJson("{\"Id\":\"A" + actType + "\",\"ActName\":\"活动\",\"ActType\":" + actType
                + ",\"ActInfo\":\"{\\\"Value1\\\":\\\"" + value1 + "\\\",\\\"Value2\\\":\\\"" + value2 + "\\\",\\\"IsDouble\\\":" + isDouble + "}\"}", CouponBean.class);
        coupon.setIsSel(true);
        ArrayList<CouponBean> list = new ArrayList<>();
        list.add(coupon);
        // The list goes back under the "coup" key with RESULT_OK, just as the picker would return
        // it.
        shadowOf(cashier).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("coup", list));
        // Lets posted work run so the totals are redrawn before the caller reads them.
        Screen.settle();
    }

    /**
     * Returns the intent the cashier started for a result when settling; with nothing started,
     * reading .intent throws, so the empty-cart test checks that case directly instead.
     */
    Intent settle() {
        Screen.click(cashier.findViewById(R.id.tvTips));
        return shadowOf(cashier).getNextStartedActivityForResult().intent;
    }

    @Test
    public void anEmptyCartIsNotSettledNorHung() {
        open(null);
        // With no member and no goods, tapping settle must show the toast and start nothing.
        Screen.click(cashier.findViewById(R.id.tvTips));
        assertEquals("请先添加商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cashier).getNextStartedActivityForResult());
        ShadowToast.reset();
        // The submit button takes the same guard, and the orders table stays empty.
        Screen.click(cashier.findViewById(R.id.tvSubmit));
        assertEquals("请先添加商品", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("orders").isEmpty());
    }

    @Test
    public void memberPriceTakesTheLargerRateTheSpecialPriceOrTheFullPriceAndPoints() {
        // Goods 1 earns no points, goods 2 gets a special price and fixed points, and goods 3 gets
        // neither discount nor points; the existing comments below work out the results.
        goods("1").put("PointPercent", "0");
        goods("2").put("Specials", "1.5");
        goods("2").put("PointPercent", "2");
        goods("3").put("IsDiscount", "0");
        goods("3").put("IsPoint", "0");
        open(Members.add(server, "8010", 0, 0, "0.7"));
        // Taps the add button on each of the first three rows in order, adding one unit of each
        // product.
        for (int row = 0; row < 3; row++) {
            Screen.click(Screen.row(cashier.findViewById(R.id.good_list), row).findViewById(R.id.iv_goods_add));
        }
        // 可乐 3.5 x max(0.8, 0.7) = 2.80, 矿泉水 special 1.50, 薯片 no discount 6.50
        assertEquals("10.80", text(R.id.tvCost));
        // 2.80 x the member's 1 point a yuan, 2 fixed points, none for 薯片
        assertEquals("4.80", text(R.id.tv_point));
    }

    @Test
    public void offersBySpendThresholdPointsAndBalance() {
        open(Members.add(server, "8011", 0, 0, "1"));
        // Three units come to 19.50, so each unit is 6.50.
        scan("6900000000035", 3);
        assertEquals("19.50", text(R.id.tvCost));
        // Each offer call replaces the chosen offer. The total drops by 6.00 here, which is 2 for
        // each of the three whole 5s in 19.50. The offer with a 50 threshold and IsDouble 0 takes
        // nothing off, so the total returns to 19.50.
        offer(2, "5", "2", 1);
        assertEquals("13.50", text(R.id.tvCost));
        offer(2, "50", "2", 0);
        assertEquals("19.50", text(R.id.tvCost));
        // This offer type leaves the price alone: the pay intent still carries a totalPrice of
        // 19.50, and it also carries VolumeMoney and the IsPoint flag.
        offer(4, "10", "5", 1);
        assertEquals("8.00", text(R.id.tv_point));
        Intent pay = settle();
        assertEquals("5.0", pay.getStringExtra("VolumeMoney"));
        assertTrue(pay.getBooleanExtra("IsPoint", false));
        assertEquals("19.50", pay.getStringExtra("totalPrice"));
        offer(3, "10", "4", 0);
        assertEquals("4.0", settle().getStringExtra("VolumeMoney"));
        // the cart lowered under the balance offer's threshold: no balance is given
        Screen.click(cashier.findViewById(R.id.bt_bottom));
        for (int i = 0; i < 2; i++) {
            Screen.click(Screen.row(cashier.findViewById(R.id.selectRecyclerView), 0).findViewById(R.id.iv_goods_subtract));
        }
        assertEquals("6.50", text(R.id.tvCost));
        assertEquals("0.0", settle().getStringExtra("VolumeMoney"));

        // another member: the chosen offer is dropped and the sale still settles
        Members.pick(cashier, Members.add(server, "8012", 0, 0, "1"));
        // The new member's label is its card name, and the wait holds until the switch has landed.
        TestLogin.await(() -> text(R.id.sel_mem).equals("会员8012"));
        scan("6900000000035", 1);
        Intent pay2 = settle();
        assertEquals(PayActivity.class.getName(), pay2.getComponent().getClassName());
        // Settling still starts PayActivity, but with no ActivityID extra, so the offer chosen for
        // the earlier member is not carried over.
        assertNull(pay2.getStringExtra("ActivityID"));
    }

    @Test
    public void countItemsAreUsedUpToWhatIsLeft() {
        // Seeds two remaining uses of goods 4 for card 8013 before open, so the count tab loads
        // them.
        Map<String, Object> member = Members.add(server, "8013", 0, 0, "1");
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("CompID", "1");
        count.put("CardID", "8013");
        count.put("GoodsID", "4");
        count.put("GoodsName", "洗车");
        count.put("Number", 2.0);
        server.store.insert("memberCounts", count);
        open(member);
        Screen.click(cashier.findViewById(R.id.rel_jici));
        TestLogin.await(() -> text(R.id.total_count_num).equals("2"));
        // Three adds against two uses left: the third is refused with a toast and the count stays
        // at 2.
        for (int i = 0; i < 3; i++) {
            Screen.click(Screen.row(cashier.findViewById(R.id.lv_goods), 0).findViewById(R.id.iv_goods_add));
        }
        assertEquals("超过可用次数", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(R.id.tvCount));
        Intent payIntent = settle();
        // After payment, the map that was passed to insert must show 0 uses left, and the order
        // records no discount money for count items.
        Screen.pay(payIntent);
        assertEquals(0, Store.number(count, "Number"), 0.001);
        assertEquals(0, Store.number(server.store.table("orders").get(0), "DiscountMoney"), 0.001);
    }

    @Test
    public void aCountProductShowsNoCountLeftInTheRowItReuses() {
        // Turns goods 3 into a count product before the list loads.
        goods("3").put("GoodsType", 4);
        open(null);
        Screen.click(Screen.row(cashier.findViewById(R.id.good_list), 0).findViewById(R.id.iv_goods_add));
        RecyclerView list = Screen.recycler(cashier.findViewById(R.id.good_list));
        // Row 0 shows 1.0 after one add. Binding the same holder to position 2 must reset the
        // count field to "0" rather than keep the 1.0 left from the row it was reused from.
        GoodConsumeAdapter.ViewHolder row = (GoodConsumeAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("1.0", row.itemView.<TextView>findViewById(R.id.et_goods_count).getText().toString());
        ((GoodConsumeAdapter) list.getAdapter()).onBindViewHolder(row, 2);
        assertEquals("0", row.itemView.<TextView>findViewById(R.id.et_goods_count).getText().toString());
    }
}
