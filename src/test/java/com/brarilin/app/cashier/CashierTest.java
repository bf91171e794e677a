/*
 * Walks the cashier screen through a member's sale paid from the balance, then checks that the
 * screen is reset and checks the member, stock and detail rows in the store. A second test checks
 * that one code confirmed with the Enter key is added only once. Member choice is not run on its
 * own screen: the test reads the intent the cashier started and answers it with receiveResult, as
 * it also does after payment.
 */
package com.brarilin.app.cashier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.MemListActivity;
import com.brarilin.app.ui.PayActivity;
import com.brarilin.app.ui.XiaoFieShouYinActivity;
import com.brarilin.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/** The cashier: a member buys goods from the goods tab and pays with the balance. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest extends TestLogin {
    @Before
    public void setUp() throws Exception {
        Screen.allow();
    }

    @Test
    public void aMemberBuysGoodsAndPaysWithTheBalance() {
        // The member row is kept so its money and points can be read after the sale.
        Map<String, Object> member = Members.add(server, "8002", 100, 0, "0.9");
        XiaoFieShouYinActivity cashier = Robolectric.buildActivity(XiaoFieShouYinActivity.class).setup().get();
        Screen.click(cashier.findViewById(R.id.sel_mem));
        ShadowActivity.IntentForResult pick = shadowOf(cashier).getNextStartedActivityForResult();
        assertEquals(MemListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picked member is returned in the extra mem, the key under which the cashier reads
        // it.
        shadowOf(cashier).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("mem", Members.of(member)));
        TestLogin.await(() -> ((TextView) cashier.findViewById(R.id.sel_mem)).getText().toString().equals("会员8002"));

        // More than one goods row means the list has loaded.
        TestLogin.await(() -> Screen.recycler(cashier.findViewById(R.id.good_list)).getAdapter().getItemCount() > 1);
        Screen.click(Screen.row(cashier.findViewById(R.id.good_list), 0).findViewById(R.id.iv_goods_add));
        Screen.click(Screen.row(cashier.findViewById(R.id.good_list), 0).findViewById(R.id.iv_goods_add));
        assertEquals("2", ((TextView) cashier.findViewById(R.id.tvCount)).getText().toString());
        // Two units of row 0 at 3.5 with the member's "0.9" gives 2 × 3.5 × 0.9 = 6.30.
        assertEquals("6.30", ((TextView) cashier.findViewById(R.id.tvCost)).getText().toString());

        Screen.click(cashier.findViewById(R.id.tvTips));
        Intent payIntent = shadowOf(cashier).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(4, payIntent.getIntExtra("type", 0));
        Screen.pay(payIntent, R.id.sw_yue);
        // After RESULT_OK the cashier clears the member and the shared selected list.
        shadowOf(cashier).receiveResult(payIntent, Activity.RESULT_OK, null);
        Screen.settle();
        assertEquals("请选择", ((TextView) cashier.findViewById(R.id.sel_mem)).getText().toString());
        assertEquals(0, NaKeApplication.getSelectedList().size());

        // 100 − 6.30 = 93.7 remains; the two units leave goods 1 at 98 stock and one detail line
        // of 2.
        assertEquals(93.7, Store.number(member, "Money"), 0.001);
        assertEquals(2, Store.number(member, "Point"), 0.001);
        assertEquals(98, Store.number(server.store.first("goods", g -> Store.text(g, "Id").equals("1")), "StockNum"), 0.001);
        assertEquals(2, Store.number(server.store.select("orderDetails", d -> Store.text(d, "GoodsID").equals("1")).get(0), "Number"), 0.001);
    }

    @Test
    public void aCodeEnteredWithTheEnterKeyAddsTheGoodOnce() {
        XiaoFieShouYinActivity cashier = Robolectric.buildActivity(XiaoFieShouYinActivity.class).setup().get();
        Screen.click(cashier.findViewById(R.id.rel_saoma));
        EditText code = cashier.findViewById(R.id.et_input_num);
        code.setText("6900000000011");
        // Both the down and the up event of Enter are sent, as a keyboard sends them.
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestLogin.await(() -> NaKeApplication.getSelectedList().size() == 1);
        long later = System.currentTimeMillis() + 1000; // time for a second answer to arrive
        TestLogin.await(() -> System.currentTimeMillis() > later);
        // Still 1 a second later, so only one add went through.
        assertEquals("1", ((TextView) cashier.findViewById(R.id.tvCount)).getText().toString());
    }
}
