/*
 * Drives the bill screens under Robolectric against the BillsFixture data. It covers the orders
 * tab hosted in a bare BaseActivity, the filter and detail screens the tab starts, the
 * search-by-card screens, receipt printing, and the cancel and return pop-ups. Started screens are
 * not launched by themselves: each test reads the intent the previous screen started, builds that
 * activity from it, and hands the result back with receiveResult, which is what makes the tab and
 * the search list reload. Rows are also edited in the store directly so that the server's next
 * answer differs.
 */
package com.brarilin.app.bills;

import static com.brarilin.app.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brarilin.app.R;
import com.brarilin.app.Taps;
import com.brarilin.app.TestLogin;
import com.brarilin.app.common.util.BluetoothPrinter;
import com.brarilin.app.fragment.BiliFragment;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.ui.BiliDetailActivity;
import com.brarilin.app.ui.BlutoothActivity;
import com.brarilin.app.ui.FilterActivity;
import com.brarilin.app.ui.SearchAnserActivity;
import com.brarilin.app.ui.SearchBiliActivity;
import com.brarilin.stub.Store;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;

@RunWith(RobolectricTestRunner.class)
public class BillsTest extends BillsFixture {
    /**
     * The activity the fragment is added to; started intents are read from its shadow.
     */
    BaseActivity host;
    BiliFragment fragment;
    /**
     * The intent of the detail screen that openGoodsBill opens, kept so a test can deliver the
     * detail's result back to host.
     */
    Intent detailIntent;

    @After
    public void forgetPrinter() throws Exception {
        // BluetoothPrinter keeps a static instance, and clearing it after each test stops a
        // connected printer from carrying into the next test.
        Field instance = BluetoothPrinter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The orders tab as HomeActivity shows it: consumption bills first. */
    View ordersTab() {
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        fragment = new BiliFragment();
        // Marked visible before it is attached, as a pager does for the tab it shows.
        fragment.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View v = fragment.getView();
        // The first load counts the two consumption bills, o1 and o2, so waiting for "2" means the
        // list has arrived.
        TestLogin.await(() -> text(v, R.id.total_num).equals("2"));
        return v;
    }

    /** The filter screen, opened from the host, with the given chips clicked, answering the host. */
    void filter(Activity from, int... chips) {
        // Must follow the click that opened the filter; otherwise no intent was started and this
        // line throws.
        Intent asked = shadowOf(from).getNextStartedActivityForResult().intent;
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class, asked).setup().get();
        for (int chip : chips) click(screen.findViewById(chip));
        click(screen.findViewById(R.id.tv_ok));
        // The host receives the filter's own result intent, so the chosen chips reach it as the
        // real screen would pass them.
        shadowOf(from).receiveResult(asked, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    /** Opens the member's goods bill XF001 (the newest) from the orders tab. */
    BiliDetailActivity openGoodsBill() {
        View v = ordersTab();
        // Row 0 is XF001 because o1 is dated today and o2 yesterday.
        click(Taps.row(v.findViewById(R.id.ding_list), 0));
        detailIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        BiliDetailActivity detail = Robolectric.buildActivity(BiliDetailActivity.class, detailIntent).setup().get();
        RecyclerView goods = detail.findViewById(R.id.good_list);
        // The goods list fills from a separate answer; XF001 has one line.
        TestLogin.await(() -> goods.getAdapter().getItemCount() == 1);
        return detail;
    }

    @Test
    public void ordersTabShowsEachKindWithTotalsAndOpensTheShownKind() {
        View v = ordersTab();
        // Consumption totals: 10.5 + 20 = 30.5 charged and 10.5 + 18 = 28.5 paid.
        assertEquals("30.5", text(v, R.id.total_jin));
        assertEquals("28.5", text(v, R.id.total_shi));
        click(v.findViewById(R.id.img_plus));
        // The tv_zhi chip switches the list to recharges: one bill, r1, with 120.0 as its total.
        filter(host, R.id.tv_zhi);
        TestLogin.await(() -> text(v, R.id.total_num).equals("1"));
        assertEquals("120.0", text(v, R.id.total_jin));
        assertEquals("会员充值", text(Taps.row(v.findViewById(R.id.ding_list), 0), R.id.tv_type));
        click(Taps.row(v.findViewById(R.id.ding_list), 0));
        Intent detail = shadowOf(host).getNextStartedActivityForResult().intent;
        // The detail screen is opened with the recharge's bill code.
        assertEquals("CZ001", detail.getStringExtra("biliNo"));
        // after a cancel the tab reloads the recharge bills it shows
        first("payLogs", "ID", "r1").put("RevokeState", 1);
        shadowOf(host).receiveResult(detail, Activity.RESULT_OK, null);
        TestLogin.await(() -> text(v, R.id.total_num).equals("0"));
        // With r1 revoked the reload finds nothing, and the empty list is announced by a toast.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchByCardRefusesWalkInAndReloadsAfterTheBillChanges() {
        SearchBiliActivity search = Robolectric.buildActivity(SearchBiliActivity.class).setup().get();
        // An empty card number is refused with a toast.
        click(search.findViewById(R.id.iv_search));
        assertEquals("请输入有效卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_input_goods_info)).setText("0000");
        click(search.findViewById(R.id.iv_search));
        // The walk-in card 0000 is refused too, which is the second toast.
        assertEquals(2, ShadowToast.shownToastCount());
        ((EditText) search.findViewById(R.id.et_input_goods_info)).setText("1001");
        click(search.findViewById(R.id.iv_search));
        // A valid card starts the answer screen as a plain start, not for a result, with the
        // number in cardid.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("1001", next.getStringExtra("cardid"));
        SearchAnserActivity answer = Robolectric.buildActivity(SearchAnserActivity.class, next).setup().get();
        UltimateRecyclerView list = answer.findViewById(R.id.ding_list);
        TestLogin.await(() -> list.mRecyclerView.getAdapter().getItemCount() >= 1);
        click(Taps.row(list, 0));
        // The answer list starts the detail for a result, so it can reload when the bill changes.
        Intent detail = shadowOf(answer).getNextStartedActivityForResult().intent;
        assertEquals("XF001", detail.getStringExtra("biliNo"));
        // With o1 revoked, the reload for card 1001 finds no bill.
        first("orders", "Id", "o1").put("RevokeState", 1);
        shadowOf(answer).receiveResult(detail, Activity.RESULT_OK, null);
        TestLogin.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void billDetailShowsTheBillAndPrintsItsReceipt() throws Exception {
        BiliDetailActivity detail = openGoodsBill();
        assertEquals("订单号:XF001", text(detail.getWindow().getDecorView(), R.id.tv_bili));
        assertEquals("余额:10.5", text(detail.getWindow().getDecorView(), R.id.tv_paytype));
        // The name is awaited because a later answer fills it in than the one behind the header
        // fields.
        TestLogin.await(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).equals("张三"));
        assertEquals("可乐", text(Taps.row(detail.findViewById(R.id.good_list), 0), R.id.good_name));
        // With no printer connected, printing only warns and starts the Bluetooth screen.
        click(detail.findViewById(R.id.btn_add_new_level));
        assertEquals("打印小票请先连接蓝牙打印设备！", ShadowToast.getTextOfLatestToast());
        assertEquals(BlutoothActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        BluetoothPrinter printer = BluetoothPrinter.getInstance();
        // Connects through Robolectric's shadow adapter; the test then needs the private socket
        // field to read what is sent.
        assertTrue(printer.connectDev(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")));
        Field socket = BluetoothPrinter.class.getDeclaredField("socket");
        socket.setAccessible(true);
        ShadowBluetoothSocket shadow = shadowOf((android.bluetooth.BluetoothSocket) socket.get(printer));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        InputStream sink = shadow.getOutputStreamSink();
        // Drains the shadow socket's sink on its own thread because reads block there. Writes to
        // printed are synchronized because the test thread reads it at the same time.
        Thread drain = new Thread(() -> {
            try {
                for (int b; (b = sink.read()) != -1; ) synchronized (printed) { printed.write(b); }
            } catch (Exception ignored) {
            }
        });
        // As a daemon, the thread cannot keep the JVM alive if the sink never ends.
        drain.setDaemon(true);
        drain.start();
        click(detail.findViewById(R.id.btn_add_new_level));
        TestLogin.await(() -> {
            synchronized (printed) {
                // The bytes are decoded as GBK, the charset the receipt is checked in; the wait
                // ends once the phrase asserted here appears.
                return new String(printed.toByteArray(), Charset.forName("GBK")).contains("谢谢惠顾");
            }
        });
        String receipt = new String(printed.toByteArray(), Charset.forName("GBK"));
        // The receipt itself is the failure message, so a mismatch shows what was printed.
        assertTrue(receipt, receipt.contains("商品消费") && receipt.contains("可乐") && receipt.contains("订单号 XF001"));
    }

    @Test
    public void cancelNeedsThePasswordThenUndoesTheBill() {
        BiliDetailActivity detail = openGoodsBill();
        click(detail.findViewById(R.id.tv_chedan));
        // The cancel pop-up is found as the application's latest pop-up window.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // An empty password is refused with a toast.
        click(pop.findViewById(R.id.btn_ok));
        assertEquals("请输入撤单密码", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.findViewById(R.id.et_password)).setText("123456");
        ((EditText) pop.findViewById(R.id.et_remark)).setText("顾客退单");
        click(pop.findViewById(R.id.btn_ok));
        // The detail finishes once the server accepts the cancel.
        TestLogin.await(detail::isFinishing);
        assertEquals("撤单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Store.text(first("orders", "Id", "o1"), "RevokeState"));
        // The member gets the 10.5 back, so 100 + 10.5 = 110.5, and the 3 units return to goods
        // 1's stock.
        assertEquals("110.5", Store.text(first("members", "CardID", "1001"), "Money"));
        assertEquals("103", Store.text(first("goods", "Id", "1"), "StockNum"));
        // the tab reloads without it; the 已撤单 filter shows it
        View v = fragment.getView();
        // The tab receives the detail's own result code, so the reload depends only on what the
        // detail set.
        shadowOf(host).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        // Only o2 remains in the default list.
        TestLogin.await(() -> text(v, R.id.total_num).equals("1"));
        click(v.findViewById(R.id.img_plus));
        // The tv_chedan chip lists revoked bills, which is now o1 alone at 10.5.
        filter(host, R.id.tv_chedan);
        TestLogin.await(() -> text(v, R.id.total_jin).equals("10.5"));
    }

    @Test
    public void returnGoodsSendsTheChosenCountBackToStock() {
        BiliDetailActivity detail = openGoodsBill();
        // tv_refund opens the return pop-up, which lists the bill's lines.
        click(detail.findViewById(R.id.tv_refund));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View line = Taps.row(popup.getContentView().findViewById(R.id.good_list), 0);
        // line is found once and reused: one add shows 3, and one subtract then leaves 2 to
        // return.
        click(line.findViewById(R.id.iv_goods_add));
        assertEquals("3", text(Taps.row(popup.getContentView().findViewById(R.id.good_list), 0), R.id.et_goods_count));
        click(line.findViewById(R.id.iv_goods_subtract));
        click(popup.getContentView().findViewById(R.id.tv_refund));
        TestLogin.await(detail::isFinishing);
        assertEquals("退货成功", ShadowToast.getTextOfLatestToast());
        // Returning 2 of 3 leaves 1 refundable and adds 2 to stock, and the member gets 2 × 3.5 =
        // 7 back: 100 + 7 = 107.
        assertEquals(1, (int) Store.number(first("orderDetails", "OrderCode", "XF001"), "RefundableQty"));
        assertEquals("102", Store.text(first("goods", "Id", "1"), "StockNum"));
        assertEquals("107", Store.text(first("members", "CardID", "1001"), "Money"));
    }
}
