/*
 * Exercises the payment screen against the stub server for several ways of paying. It checks what
 * lands in the server's store (orders, stock, member balances, trade logs) and what the screen
 * does afterwards. Each test starts PayActivity with the walk-in sale intent or a variant of it.
 * It picks a method through click, which idles the main looper so posted work has run, then awaits
 * the screen finishing. Later screens, such as the success page and the QR payment page, are built
 * by hand from the intents the payment screen started.
 */
package com.brarilin.app.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.bean.GoodData;
import com.brarilin.app.common.util.BluetoothPrinter;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.PayActivity;
import com.brarilin.app.ui.PaySuccessActivity;
import com.brarilin.app.ui.SaoMiaoPayActivity;
import com.brarilin.app.ui.XiaoFieShouYinActivity;
import com.brarilin.stub.PayGateway;
import com.brarilin.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/** The payment screen: what each way of paying records on the server. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends TestLogin {
    /**
     * One line of goods under type 5, with the given amount passed as both the total and the
     * discounted price and with zero points.
     */
    static Intent walkInSale(String total) {
        ArrayList<GoodData> goods = new ArrayList<>();
        goods.add(new GoodData(1, "1", "6900000000011", "可乐", "3.5", "2.0", "7.0", 1, "1", 2, null));
        return new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("type", 5)
                .putExtra("totalPrice", total).putExtra("DiscountPrice", total).putExtra("Points", "0").putExtra("goodDatas", goods);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted to the main thread, so the
        // assertions that follow see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cashWithChangeRecordsTheSaleAndShowsSuccess() {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, walkInSale("7.00")).setup().get();
        assertEquals("7.00", ((EditText) pay.findViewById(R.id.total_money)).getText().toString());
        click(pay, R.id.cash_rel);
        ((EditText) pay.findViewById(R.id.now_pay)).setText("10");
        // Tendering 10 against 7.00 must show 3.00 as change.
        assertEquals("3.00", ((TextView) pay.findViewById(R.id.zhaolin_pay)).getText().toString());
        click(pay, R.id.do_pay);
        TestLogin.await(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

        Map<String, Object> order = server.store.table("orders").get(0);
        assertEquals("1", Store.text(order, "PayType"));
        // PayCash records the 7.00 sale amount, not the 10 tendered. CardID 0000 marks the sale as
        // walk-in.
        assertEquals(7.0, Store.number(order, "PayCash"), 0.001);
        assertEquals("0000", Store.text(order, "CardID"));
        // Looks up the goods row with Id 1 again to confirm the sale took its quantity out of
        // stock.
        assertEquals(98, Store.number(server.store.first("goods", g -> Store.text(g, "Id").equals("1")), "StockNum"), 0.001);

        Intent next = shadowOf(pay).getNextStartedActivity();
        // Builds the success page from the intent the payment screen started, so its bill code can
        // be compared with the one the server recorded.
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, next).setup().get();
        assertEquals(Store.text(order, "BillCode"), ((TextView) success.findViewById(R.id.ding_tv)).getText().toString());
        assertEquals("现金支付", ((TextView) success.findViewById(R.id.fs_tv)).getText().toString());
    }

    @Test
    public void alipayTradeStaysUnpaidUntilPaidThenTheSaleIsRecordedOnce() {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, walkInSale("7.00")).setup().get();
        click(pay, R.id.alipay_rel);
        click(pay, R.id.do_pay);
        // Choosing Alipay starts the QR page for a result. The test waits until such a start is
        // pending, then reads the trade number and the amount from its intent.
        TestLogin.await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent qr = shadowOf(pay).getNextStartedActivityForResult().intent;
        String tradeNo = qr.getStringExtra("out_trade_no");
        assertEquals("https://qr.pay.example/" + tradeNo, qr.getStringExtra("Qr_code"));
        assertEquals("7.00", qr.getStringExtra("price5"));

        ActivityController<SaoMiaoPayActivity> screen = Robolectric.buildActivity(SaoMiaoPayActivity.class, qr).setup();
        SaoMiaoPayActivity scan = screen.get();
        // Three rounds of two seconds of main-looper time give the QR page time to check the
        // trade. The trade is unpaid, so the page must stay open and no order may exist yet.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            TestLogin.await(() -> true);
        }
        assertTrue(!scan.isFinishing());
        assertTrue(server.store.table("orders").isEmpty());

        // paid while the screen is in the background: recorded once it is back
        screen.pause().stop();
        // The trade is marked paid only while the page is stopped, and four seconds pass before it
        // comes back. The sale must therefore be recorded after the resume rather than lost.
        PayGateway.markPaid(server, tradeNo, "700");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestLogin.await(scan::isFinishing);
        // Further idle rounds after finishing show the sale is not recorded a second time: exactly
        // one order and one trade log must exist.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            TestLogin.await(() -> true);
        }
        assertEquals(1, server.store.table("orders").size());
        Map<String, Object> order = server.store.table("orders").get(0);
        // On this path PayType is 001, PayOther holds the 7.0, and FlowNo carries the trade
        // number.
        assertEquals("001", Store.text(order, "PayType"));
        assertEquals(tradeNo, Store.text(order, "FlowNo"));
        assertEquals(7.0, Store.number(order, "PayOther"), 0.001);
        assertEquals(1, server.store.table("payTradeLogs").size());

        // Handing the QR page's OK result back to the payment screen makes that screen finish with
        // OK as well.
        shadowOf(pay).receiveResult(qr, Activity.RESULT_OK, null);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void balancePointsAndCashWithTheMemberPassword() {
        // Turns on the consumption password. CashIntegral is set to 100 in both the app's operator
        // settings and the server's settings row, so the two sides agree on the point rate.
        NaKeApplication.getInstance().getOperatorMessages().setIsConsumptionPwd("1");
        NaKeApplication.getInstance().getOperatorMessages().setCashIntegral(100);
        server.store.table("settings").get(0).put("CashIntegral", 100);
        // The member has 30 in balance, 500 points and password 888888 from Members.add.
        Map<String, Object> member = Members.add(server, "8001", 30, 500, "0.9");
        Intent intent = walkInSale("60.00").putExtra("type", 4).putExtra("Points", "54").putExtra("memberMessage", Members.of(member));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        click(pay, R.id.sw_yue);
        click(pay, R.id.sw_jifen);
        // 60.00 minus the 30 balance, minus 5.00 from 500 points at 100 per unit, leaves 25.00 to
        // pay in cash.
        assertEquals("25.00", ((EditText) pay.findViewById(R.id.should_pay)).getText().toString());
        click(pay, R.id.cash_rel);
        // With no password typed, paying must record nothing. A wrong password raises the
        // password-error toast, and only 888888 goes through.
        click(pay, R.id.do_pay);
        assertTrue(server.store.table("orders").isEmpty());
        ((EditText) pay.findViewById(R.id.password_et)).setText("123");
        click(pay, R.id.do_pay);
        TestLogin.await(() -> "会员密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pay.findViewById(R.id.password_et)).setText("888888");
        click(pay, R.id.do_pay);
        TestLogin.await(pay::isFinishing);

        Map<String, Object> order = server.store.table("orders").get(0);
        assertEquals("3", Store.text(order, "PayType"));
        assertEquals(30.0, Store.number(order, "PayMoney"), 0.001);
        assertEquals(5.0, Store.number(order, "PayPoint"), 0.001);
        assertEquals(25.0, Store.number(order, "PayCash"), 0.001);
        // The balance is spent down to 0. The member's points end at 54, the same as the Points
        // extra passed in.
        assertEquals(0.0, Store.number(member, "Money"), 0.001);
        assertEquals(54.0, Store.number(member, "Point"), 0.001);
        assertEquals(2.0, Store.number(server.store.table("orderDetails").get(0), "Point"), 0.001);
    }

    @Test
    public void aStockShortageIsRefusedAndNothingIsRecorded() {
        // Stock drops to 1, below the quantity the sale needs. Paying must fail with the shortage
        // toast, matched including its leading space, and leave the stock untouched.
        server.store.first("goods", g -> Store.text(g, "Id").equals("1")).put("StockNum", "1");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, walkInSale("7.00")).setup().get();
        click(pay, R.id.cash_rel);
        click(pay, R.id.do_pay);
        TestLogin.await(() -> " 商品库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing());
        assertTrue(server.store.table("orders").isEmpty());
        assertEquals(1, Store.number(server.store.first("goods", g -> Store.text(g, "Id").equals("1")), "StockNum"), 0.001);
    }

    @Test
    public void theReceiptIsPrintedOnTheConnectedPrinter() throws Exception {
        BluetoothPrinter printer = BluetoothPrinter.getInstance();
        // Connecting to a made-up device address succeeds under the Bluetooth shadow. The private
        // socket is then read by reflection to reach the shadow's sink, which collects the bytes
        // written to the printer.
        assertTrue(printer.connectDev(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")));
        Field socket = BluetoothPrinter.class.getDeclaredField("socket");
        socket.setAccessible(true);
        InputStream sink = shadowOf((BluetoothSocket) socket.get(printer)).getOutputStreamSink();
        Robolectric.buildActivity(XiaoFieShouYinActivity.class).create().destroy();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, walkInSale("7.00")).setup().get();
        click(pay, R.id.union_rel);
        click(pay, R.id.print_cb);
        click(pay, R.id.do_pay);
        TestLogin.await(pay::isFinishing);
        Robolectric.buildActivity(PaySuccessActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        // The sink is read only after the success page has been set up.
        byte[] printed = new byte[sink.available()];
        sink.read(printed);
        // Decodes the receipt as GBK. It must name the goods and contain the union-pay line and
        // the closing text.
        String receipt = new String(printed, Charset.forName("GBK"));
        assertTrue(receipt, receipt.contains("可乐") && receipt.contains("银联支付 ￥ 7.0") && receipt.contains("谢谢惠顾"));
        // The printer is a shared instance, so its socket is cleared here to keep later tests from
        // finding it connected.
        socket.set(printer, null);
    }

    @Test
    public void tooLittleCashIsRefused() {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, walkInSale("7.00")).setup().get();
        // Paying before choosing a method leaves the screen open. Cash of 5 against 7.00 is
        // refused as well, and no order is stored.
        click(pay, R.id.do_pay);
        assertTrue(!pay.isFinishing());
        click(pay, R.id.cash_rel);
        ((EditText) pay.findViewById(R.id.now_pay)).setText("5");
        click(pay, R.id.do_pay);
        assertTrue(!pay.isFinishing());
        assertTrue(server.store.table("orders").isEmpty());
    }
}
