/*
 * Tests a stored-value recharge against the stub server. setUp gives the first level a top-up rule
 * of 5 percent for amounts from 100 to 1000, creates member A001 with a balance of 50, opens the
 * recharge screen and picks that member. The tests type amounts and check the bonus and total
 * fields. choosePromotion opens the promotion chooser, taps a row and hands the choice back. One
 * test pays in cash through Screens.payCash and checks the member's balance and the pay log.
 */
package com.brarilin.app.recharge;

import static com.brarilin.app.Taps.click;
import static com.brarilin.app.Taps.text;
import static com.brarilin.app.recharge.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.ChooseCouponActivity;
import com.brarilin.app.ui.MemberRechargeActivity;
import com.brarilin.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A member's stored-value recharge, with the level's top-up rule and a promotion, paid in cash. */
@RunWith(RobolectricTestRunner.class)
public class MemberRechargeTest extends TestLogin {
    Map<String, Object> member;
    MemberRechargeActivity screen;

    @Before
    public void setUp() throws Exception {
        // The rule is stored as JSON text on the level record, which the member's level is read
        // from.
        server.store.table("levels").get(0).put("TopUpRules", "[{\"StartMoney\":100,\"EndMoney\":1000,\"Percent\":5,\"Unit\":\"%\"}]");
        // The member gets a balance of 50 and no points.
        member = Screens.member(server, "A001", 50, 0);
        screen = Robolectric.buildActivity(MemberRechargeActivity.class).setup().get();
        click(screen, R.id.rel_select_mem);
        Screens.pickMember(screen, member);
        TestLogin.await(() -> text(screen, R.id.sel_mem).equals("会员A001"));
    }

    /** Picks the promotion in the list ChooseCouponActivity shows and hands the choice back. */
    void choosePromotion(int row) {
        click(screen, R.id.rel_youhui_activity);
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        ChooseCouponActivity choose = Robolectric.buildActivity(ChooseCouponActivity.class, started).setup().get();
        ListView list = choose.findViewById(R.id.youhui_list);
        // The two seeded promotions must load before a row can be tapped.
        TestLogin.await(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(row);
        shadowOf(screen).receiveResult(started, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void rechargeWithRuleAndPromotionIsPaidAndRecorded() {
        type(screen, R.id.et_recharge_money, "200");
        // 200 at 5 percent gives a rule bonus of 10, so the total is 210.
        assertEquals("10.0", text(screen, R.id.tv_zengong_money));
        assertEquals("￥210.00", text(screen, R.id.tv_recharge_total));
        choosePromotion(0);
        assertEquals("充100送10元", text(screen, R.id.tv_youhui_huodong));
        // 充100送10元 gives 10 for each 100, so 200 adds 20. With the rule's 10, the bonus becomes 30
        // and the total 230.
        assertEquals("30.00", text(screen, R.id.tv_zengong_money));
        assertEquals("￥230.00", text(screen, R.id.tv_recharge_total));

        click(screen, R.id.btn_register);
        Intent payIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        Screens.payCash(payIntent, "200");
        // The member's balance goes from 50 to 280, which is 50 plus the 230 credited.
        assertEquals(280.0, Store.number(member, "Money"), 0.001);
        Map<String, Object> log = server.store.table("payLogs").get(0);
        // The log records the 200 paid in cash as PayMoney and the 230 credited as RealMoney.
        assertEquals(200.0, Store.number(log, "PayMoney"), 0.001);
        assertEquals(230.0, Store.number(log, "RealMoney"), 0.001);
        assertEquals("充100送10元", Store.text(log, "PrivilegeName"));

        // Once the payment succeeds, the screen clears the member selection.
        shadowOf(screen).receiveResult(payIntent, Activity.RESULT_OK, null);
        assertEquals("请选择", text(screen, R.id.sel_mem));
    }

    @Test
    public void rechargeWithoutAmountIsRefused() {
        // A bonus typed by hand still counts in the total, but a recharge needs an amount, so no
        // payment screen is started.
        type(screen, R.id.tv_zengong_money, "5");
        assertEquals("￥5.00", text(screen, R.id.tv_recharge_total));
        click(screen, R.id.btn_register);
        assertEquals("请输入充值金额", Screens.toast());
        assertTrue(shadowOf(screen).getNextStartedActivityForResult() == null);
    }

    @Test
    public void pointsPromotionKeepsTheRuleBonusInTheTotal() {
        type(screen, R.id.et_recharge_money, "250");
        choosePromotion(1);
        // 250 at 5 percent gives a rule bonus of 12.5. The points promotion adds 50 points and
        // leaves the money bonus alone, so the total is 262.50.
        assertEquals("12.5", text(screen, R.id.tv_zengong_money));
        assertEquals("50.00", text(screen, R.id.tv_zengong_point));
        assertEquals("￥262.50", text(screen, R.id.tv_recharge_total));
        // 1200 is above the rule's upper bound of 1000, so no rule bonus applies and the total
        // equals the amount.
        type(screen, R.id.et_recharge_money, "1200");
        assertEquals("0.0", text(screen, R.id.tv_zengong_money));
        assertEquals("￥1200.00", text(screen, R.id.tv_recharge_total));
    }
}
