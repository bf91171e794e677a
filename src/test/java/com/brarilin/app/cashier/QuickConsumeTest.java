/*
 * Runs the quick-consume screen, where an amount is typed, an offer or a member is optionally
 * picked, and a register button starts the payment screen. Offers are seeded as rechargeActivities
 * rows through offer, and members through Members. Screen.pay completes payment on the started
 * intent, so the test can check the recorded order or member row. The payment result is then
 * handed back to the quick-consume screen to see it reset.
 */
package com.brarilin.app.cashier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.PayActivity;
import com.brarilin.app.ui.QuickConsumeActivity;
import com.brarilin.stub.Store;
import com.brarilin.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** Quick consume: an amount, a spend-and-save offer, then cash. */
@RunWith(RobolectricTestRunner.class)
public class QuickConsumeTest extends TestLogin {
    @Before
    public void setUp() throws Exception {
        Screen.allow();
    }

    /**
     * Builds an offer row whose Id is A plus the type. Its rule is stored as JSON text in ActInfo:
     * Value1 and Value2 as quoted strings, and IsDouble as a bare number.
     */
    static Map<String, Object> offer(StubServer server, int actType, String value1, String value2, int isDouble) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("Id", "A" + actType);
        a.put("CompID", "1");
        a.put("Type", "2");
        a.put("ActName", "活动" + actType);
        a.put("ActType", actType);
        a.put("ActInfo", "{\"Value1\":\"" + value1 + "\",\"Value2\":\"" + value2 + "\",\"IsDouble\":" + isDouble + "}");
        return server.store.insert("rechargeActivities", a);
    }

    @Test
    public void anAmountWithAnOfferIsPaidAndRecorded() {
        // A type 2 offer with values 30 and 5. The 50 entered below ends at 45.00, which is 5 off.
        offer(server, 2, "30", "5", 0);
        QuickConsumeActivity quick = Robolectric.buildActivity(QuickConsumeActivity.class).setup().get();
        assertEquals("快速消费", ((TextView) quick.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) quick.findViewById(R.id.et_input_cost_moeny)).setText("50");
        TestLogin.await(() -> true);
        // Clicks the offer area again on each check until a popup window has appeared. The list's
        // first row is the single seeded offer.
        TestLogin.await(() -> {
            Screen.click(quick.findViewById(R.id.centerContextLayout).findViewById(R.id.xiaofeirel));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow offers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = offers.getContentView().findViewById(R.id.lv_choose);
        choices.performItemClick(null, 0, 0);
        Screen.settle();
        TextView discounted = quick.findViewById(R.id.tv_coupon_money);
        assertEquals("45.00", discounted.getText().toString());

        Screen.click(quick.findViewById(R.id.btn_register));
        Intent payIntent = shadowOf(quick).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        // The walk-in sale is sent to the payment screen as type 3, while the member test below
        // expects type 2.
        assertEquals(3, payIntent.getIntExtra("type", 0));
        PayActivity pay = Screen.pay(payIntent, R.id.cash_rel);

        Map<String, Object> order = server.store.table("orders").get(0);
        assertEquals("1", Store.text(order, "OrderType"));
        // The order keeps 50 as the total, 45 as both the discounted amount and the cash paid, and
        // A2 as the offer.
        assertEquals(50, Store.number(order, "TotalMoney"), 0.001);
        assertEquals(45, Store.number(order, "DiscountMoney"), 0.001);
        assertEquals(45, Store.number(order, "PayCash"), 0.001);
        assertEquals("A2", Store.text(order, "ActivityID"));

        // Feeding the payment result back must clear the amount and return the member button to
        // its default text.
        shadowOf(quick).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals("", ((EditText) quick.findViewById(R.id.et_input_cost_moeny)).getText().toString());
        assertEquals("请选择", ((TextView) quick.findViewById(R.id.sel_mem)).getText().toString());
    }

    @Test
    public void aMemberPaysAnAmountFromTheBalance() {
        // The member has 200 in balance and a 0.9 discount, so the 100 entered shows 90.00.
        Map<String, Object> member = Members.add(server, "8002", 200, 0, "0.9");
        QuickConsumeActivity quick = Robolectric.buildActivity(QuickConsumeActivity.class).setup().get();
        Members.pick(quick, member);
        // Waits until the screen reports a member before reading its label.
        TestLogin.await(() -> quick.isMember());
        assertEquals("会员8002", ((TextView) quick.findViewById(R.id.sel_mem)).getText().toString());
        ((EditText) quick.findViewById(R.id.et_input_cost_moeny)).setText("100");
        assertEquals("90.00", ((TextView) quick.findViewById(R.id.tv_coupon_money)).getText().toString());

        Screen.click(quick.findViewById(R.id.btn_register));
        Intent payIntent = shadowOf(quick).getNextStartedActivityForResult().intent;
        assertEquals(2, payIntent.getIntExtra("type", 0));
        Screen.pay(payIntent, R.id.sw_yue);
        // Paying 90 from the balance leaves 200 - 90 = 110, and the member gains 90 points.
        assertEquals(110, Store.number(member, "Money"), 0.001);
        assertEquals(90, Store.number(member, "Point"), 0.001);
    }

    @Test
    public void aPointsOfferGivesNoPointsOnceTheAmountFallsBelowItsThreshold() {
        // A type 4 offer with threshold 30. After it is chosen at 50, the amount is lowered to 20,
        // below that threshold.
        offer(server, 4, "30", "5", 0);
        QuickConsumeActivity quick = Robolectric.buildActivity(QuickConsumeActivity.class).setup().get();
        Members.pick(quick, Members.add(server, "8003", 0, 0, "1"));
        TestLogin.await(() -> quick.isMember());
        EditText amount = quick.findViewById(R.id.et_input_cost_moeny);
        amount.setText("50");
        TestLogin.await(() -> {
            Screen.click(quick.findViewById(R.id.centerContextLayout).findViewById(R.id.xiaofeirel));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow offers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) offers.getContentView().findViewById(R.id.lv_choose)).performItemClick(null, 0, 0);
        Screen.settle();
        amount.setText("20");

        Screen.click(quick.findViewById(R.id.btn_register));
        Intent payIntent = shadowOf(quick).getNextStartedActivityForResult().intent;
        // The offer stays attached to the payment intent, but its VolumeMoney is 0.0.
        assertEquals("A4", payIntent.getStringExtra("ActivityID"));
        assertEquals("0.0", payIntent.getStringExtra("VolumeMoney"));
    }
}
