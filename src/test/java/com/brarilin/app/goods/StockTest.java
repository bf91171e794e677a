/*
 * Drives the stock screens under Robolectric against the stub server. Each test builds an
 * activity, taps through it with the Ui and Taps helpers, then checks both the labels the screen
 * shows and the rows in the server's store. Child screens are chained by taking the started intent
 * with Ui.next, building that activity, and handing its result back with Ui.back, so a child step
 * must finish before the parent reads it. Some history is set up by posting bills straight through
 * the app's client with post and stockIn. The assertions rest on seeded stock of 100 可乐, 200 矿泉水
 * and 50 薯片, whose sum is the 350 total the hub shows.
 */
package com.brarilin.app.goods;

import static com.brarilin.app.Taps.click;
import static com.brarilin.app.Taps.text;
import static com.brarilin.app.goods.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.bean.GoodRuk;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.RuResult;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.bean.RefundBean;
import com.brarilin.app.ui.AddDingActivity;
import com.brarilin.app.ui.AllocateGoodsActivity;
import com.brarilin.app.ui.CheckGoodActivity;
import com.brarilin.app.ui.ChooseGoodActivity;
import com.brarilin.app.ui.DoRecordActivity;
import com.brarilin.app.ui.GoodInActivity;
import com.brarilin.app.ui.GoodRefundActivity;
import com.brarilin.app.ui.SelectSupplierActivity;
import com.brarilin.app.ui.ShaiXuanGoodActivity;
import com.brarilin.app.ui.StockManagerActivity;
import com.brarilin.app.ui.StockSuccessActivity;
import com.brarilin.app.ui.SupplierManagerActivity;
import com.brarilin.stub.Store;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The stock screens. */
@RunWith(RobolectricTestRunner.class)
public class StockTest extends TestLogin {
    @Before
    public void setUp() throws Exception {
        // Permissions come first so that the screens built in each test open their stock features.
        // Supplier 1 is the supplier that stockIn bills name and that the supplier picker lists.
        Ui.allow();
        Ui.supplier(server, "1", "华东饮品");
    }

    /**
     * Reads StockNum from the first goods row whose name matches exactly, taken straight from the
     * store. Assertions therefore see what the server booked, not what a screen shows.
     */
    double stock(String name) {
        return Store.number(server.store.first("goods", g -> Store.text(g, "GoodsName").equals(name)), "StockNum");
    }

    /** Picks rows of ChooseGoodActivity, started by a, and hands them back. */
    static void choose(Activity a, int... rows) {
        // The picker is expected to list three goods. Rows are 0-based, so choose(a, 0, 2) picks
        // the first and third. After tv_ok the picker finishes, and back feeds its result to a;
        // only then does a list the picked goods.
        click(a, R.id.tv_add_good);
        Activity c = next(a, ChooseGoodActivity.class);
        awaitRows(c, R.id.good_list, 3);
        for (int i : rows) clickRow(c, R.id.good_list, i);
        click(c, R.id.tv_ok);
        back(a, c);
    }

    static Activity success(Activity a) {
        // next only reads an intent that has already been started. This waits for the submit's
        // server round trip to start the success screen, and next then checks that it is
        // StockSuccessActivity.
        TestLogin.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a, StockSuccessActivity.class);
    }

    /** Posts a stock bill (GoodsStockIn, GoodsStockOut) through the app's client, as its screens do. */
    static RuResult post(String method, String param, Object bill) {
        // The request is built the way the screens build it: the company code from the login, plus
        // the admin account and the bill as JSON, both DES-encrypted. The bill goes under the
        // parameter name the method expects: StockDetail for stock-in, GoodsDetail for stock-out.
        HashMap<String, String> p = new HashMap<>();
        p.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        p.put("MasterAccount", DESEncryption.encrypt("admin"));
        p.put(param, DESEncryption.encrypt(new Gson().toJson(bill)));
        // A one-element array lets the anonymous callback pass its result out, and await polls
        // until it is set. A failure throws from inside the callback and leaves done[0] null.
        RuResult[] done = {null};
        SmartClient.post(HttpUrlConstant.Interface() + method, p, new SmartCallback<RuResult>() {
            @Override
            public void onSuccess(int statusCode, RuResult result) {
                done[0] = result;
            }

            @Override
            public void onFailure(int statusCode, String message) {
                throw new AssertionError(message);
            }
        }, RuResult.class);
        TestLogin.await(() -> done[0] != null);
        return done[0];
    }

    /** A stock-in bill of n of the goods with this id from supplier 1, made through the app's client. */
    static String stockIn(String goodsId, String n) {
        // Builds one line of n units at price 2 from supplier 1. The returned bill code lets tests
        // find that bill's lines in the store. For example, stockIn("1", "10") raises 可乐 from 100
        // to 110, as the refund tests show.
        GoodRuk in = new GoodRuk();
        in.setSupplierNo("1");
        GoodRuk.GoodsStockInfoListBean line = new GoodRuk.GoodsStockInfoListBean();
        line.setGoodsID(goodsId);
        line.setGoodsPrice("2");
        line.setNumber(n);
        in.setGoodsStockInfoList(new ArrayList<>(Collections.singletonList(line)));
        return post(HttpUrlConstant.GoodsStockIn, "StockDetail", in).getObj().getBillCode();
    }

    @Test
    public void stockHubShowsTotalsAndOpensItsScreens() {
        Activity a = Robolectric.buildActivity(StockManagerActivity.class).setup().get();
        // The wait is on this label because the totals arrive from the server after setup. 350 is
        // 100 + 200 + 50, and the cost label is filled by the same answer.
        TestLogin.await(() -> text(a, R.id.total_stock).equals("总库存：350"));
        assertEquals("库存成本：¥600.00", text(a, R.id.stock_price));
        int[] ids = {R.id.iv_good_in, R.id.iv_refund, R.id.in_allot, R.id.iv_check, R.id.rel_shai, R.id.rel_gong};
        Class<?>[] screens = {GoodInActivity.class, GoodRefundActivity.class, AllocateGoodsActivity.class,
                CheckGoodActivity.class, ShaiXuanGoodActivity.class, SupplierManagerActivity.class};
        // Each icon must start its own screen. getNextStartedActivity removes the intent it
        // returns, so each pass sees only the intent from that pass's click.
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void transferToAnotherShop() {
        // Adds a second shop of the same company, so the shop picker lists two rows and the
        // transfer has a target. The source shop shows as 总店.
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("ID", "2");
        shop.put("CompID", "1");
        shop.put("Name", "西湖分店");
        server.store.insert("shops", shop);
        Activity a = Robolectric.buildActivity(AllocateGoodsActivity.class).setup().get();
        assertEquals("总店", text(a, R.id.tv_sup));
        // Submitting before a target shop is chosen must only toast and post nothing.
        click(a, R.id.btn_add_new_member);
        assertEquals("请选择调入店铺", ShadowToast.getTextOfLatestToast());
        click(a, R.id.rel_shop);
        Activity s = next(a, SelectSupplierActivity.class);
        awaitRows(s, R.id.supper_list, 2);
        clickRow(s, R.id.supper_list, 1);
        back(a, s);
        assertEquals("西湖分店", text(a, R.id.tv_shop));
        choose(a, 0, 1);
        awaitRows(a, R.id.good_list, 2);
        ((EditText) row(a, R.id.good_list, 0).findViewById(R.id.et_num)).setText("10");
        ((EditText) row(a, R.id.good_list, 1).findViewById(R.id.et_num)).setText("5");
        // Quantities of 10 and 5 typed into the two rows give the 15.0 total, recomputed from the
        // edit fields as they change.
        assertEquals("总数量:15.0", text(a, R.id.tv_goods_number));
        // A scroll rebinds row 0's holder to row 1; row 0 keeps its 10.
        RecyclerView rv = list(a, R.id.good_list);
        rv.getAdapter().onBindViewHolder(rv.getChildViewHolder(row(a, R.id.good_list, 0)), 1);
        // The total must not move, so binding a holder alone must not carry one row's typed number
        // into another row's quantity.
        assertEquals("总数量:15.0", text(a, R.id.tv_goods_number));
        click(a, R.id.btn_add_new_member);
        Activity ok = success(a);
        assertEquals("调拨成功", text(ok, R.id.tv_title));
        assertEquals("西湖分店", text(ok, R.id.tv_ku));
        // The transfer takes 10 可乐 and 5 矿泉水 out of this shop (100 to 90, 200 to 195). The first
        // shopStock row of shop 2 holds the 10.
        assertEquals(90, stock("可乐"), 0);
        assertEquals(195, stock("矿泉水"), 0);
        assertEquals(10, Store.number(server.store.first("shopStock", r -> Store.text(r, "ShopID").equals("2")), "StockNum"), 0);
    }

    /** Picks the newest stock-in bill in AddDingActivity, started by a: ticking, un-ticking, ticking. */
    static void pickBill(Activity a) {
        click(a, R.id.tv_add_good);
        Activity d = next(a, AddDingActivity.class);
        awaitRows(d, R.id.cao_list, 1);
        clickRow(d, R.id.cao_list, 0);
        // A second click on the same row unticks it, so tv_ok with nothing ticked must toast and
        // leave the screen open.
        clickRow(d, R.id.cao_list, 0);
        click(d, R.id.tv_ok);
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        clickRow(d, R.id.cao_list, 0);
        // Ticking the bill again shows its 10 units.
        assertEquals("总数量:10.0", text(d, R.id.total_num));
        click(d, R.id.tv_ok);
        back(a, d);
    }

    @Test
    public void returnGoodsOfAStockInBill() {
        String bill = stockIn("1", "10");
        Activity a = Robolectric.buildActivity(GoodRefundActivity.class).setup().get();
        pickBill(a);
        awaitRows(a, R.id.good_list, 1);
        // The supplier label comes from the picked bill, which names supplier 1.
        assertEquals("华东饮品", text(a, R.id.tv_sup));
        ((EditText) row(a, R.id.good_list, 0).findViewById(R.id.et_num)).setText("4");
        click(a, R.id.btn_add_new_member);
        Activity ok = success(a);
        assertEquals("退货成功", text(ok, R.id.tv_title));
        // 100 + 10 stocked in − 4 returned = 106.
        assertEquals(106, stock("可乐"), 0);
        Map<String, Object> line = server.store.first("stockBillLines", l -> Store.text(l, "BillCode").equals(bill));
        // The bill line records the 4 returned in ReservedNumber1.
        assertEquals(4, Store.number(line, "ReservedNumber1"), 0);
    }

    /** After 4 of 10 are returned, the bill offers 6, and 7 is refused. */
    @Test
    public void refundableQuantityIsWhatIsLeftOfTheBill() {
        String bill = stockIn("1", "10");
        RefundBean out = new RefundBean();
        out.setSupplierNo("1");
        out.setOldBillCode(bill);
        RefundBean.GoodsStockInfoListBean line = new RefundBean.GoodsStockInfoListBean();
        line.setGoodsID("1");
        line.setNumber("4");
        out.setGoodsStockInfoList(new ArrayList<>(Collections.singletonList(line)));
        // Posts a stock-out of 4 against the bill directly, so only 6 of its 10 units remain to be
        // returned.
        post(HttpUrlConstant.GoodsStockOut, "GoodsDetail", out);
        Activity a = Robolectric.buildActivity(GoodRefundActivity.class).setup().get();
        pickBill(a);
        awaitRows(a, R.id.good_list, 1);
        // The row's quantity field opens with what is left of the bill, 10 − 4 = 6.
        assertEquals("6.0", ((EditText) row(a, R.id.good_list, 0).findViewById(R.id.et_num)).getText().toString());
        ((EditText) row(a, R.id.good_list, 0).findViewById(R.id.et_num)).setText("7");
        click(a, R.id.btn_add_new_member);
        // 7 exceeds the 6 that are left, so the screen only toasts.
        assertEquals("退货数量超过可退数量", ShadowToast.getTextOfLatestToast());
        // Nothing was posted, so stock stays at 110 − 4 = 106.
        assertEquals(106, stock("可乐"), 0);
    }

    @Test
    public void stockInOfSeveralProductsWithAScan() {
        // The scan button opens a camera scanner, which needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity a = Robolectric.buildActivity(GoodInActivity.class).setup().get();
        click(a, R.id.btn_add_new_member);
        // Submitting before a supplier is chosen must only toast.
        assertEquals("请选择供应商", ShadowToast.getTextOfLatestToast());
        click(a, R.id.rel_sup);
        Activity s = next(a, SelectSupplierActivity.class);
        awaitRows(s, R.id.supper_list, 1);
        clickRow(s, R.id.supper_list, 0);
        back(a, s);
        assertEquals("华东饮品", text(a, R.id.tv_sup));
        choose(a, 0, 2);
        click(a, R.id.iv_scan);
        Intent scan = shadowOf(a).getNextStartedActivity();
        // The scanner's answer is fed back as the activity result, with the code under "result".
        // The screen handles it asynchronously, hence the await on the total.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "6900000000011"));
        // After the scan the list totals 3 units. The booked changes below (可乐 100 to 102, 薯片 50
        // to 51) show that the scan added one more 可乐.
        TestLogin.await(() -> text(a, R.id.total_num).equals("总数量:3.0"));
        assertEquals("总金额:8.00", text(a, R.id.total_money));
        click(a, R.id.btn_add_new_member);
        Activity ok = success(a);
        assertEquals("入库成功", text(ok, R.id.tv_title));
        assertEquals("3.0", text(ok, R.id.tv_num));
        assertEquals(102, stock("可乐"), 0);
        assertEquals(51, stock("薯片"), 0);
    }

    @Test
    public void stockCountGivesSurplusAndLoss() {
        Activity a = Robolectric.buildActivity(CheckGoodActivity.class).setup().get();
        choose(a, 0, 2);
        awaitRows(a, R.id.good_list, 2);
        ((EditText) row(a, R.id.good_list, 0).findViewById(R.id.tv_buy_price)).setText("98");
        ((EditText) row(a, R.id.good_list, 1).findViewById(R.id.tv_buy_price)).setText("53");
        // Counting 98 of 100 可乐 is a loss of 2, and counting 53 of 50 薯片 is a surplus of 3. The
        // amounts imply 12.00 / 3 = 4.00 per 薯片 and 4.00 / 2 = 2.00 per 可乐.
        assertEquals("报溢数量:3.0", text(a, R.id.yi_num));
        assertEquals("报溢金额:12.00", text(a, R.id.yi_price));
        assertEquals("报损数量:2.0", text(a, R.id.sun_num));
        assertEquals("报损金额:4.00", text(a, R.id.sun_price));
        click(a, R.id.btn_add_new_member);
        // A remark is required before a count is posted.
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_remark, "月末盘点");
        click(a, R.id.btn_add_new_member);
        Activity ok = success(a);
        assertEquals("盘点成功", text(ok, R.id.tv_title));
        assertEquals("12.0", text(ok, R.id.tv_yi_price));
        // Posting a count sets stock to the counted numbers rather than adding to them.
        assertEquals(98, stock("可乐"), 0);
        assertEquals(53, stock("薯片"), 0);
    }

    @Test
    public void countEqualToStockIsRefused() {
        Activity a = Robolectric.buildActivity(CheckGoodActivity.class).setup().get();
        choose(a, 0);
        awaitRows(a, R.id.good_list, 1);
        ((EditText) row(a, R.id.good_list, 0).findViewById(R.id.tv_buy_price)).setText("100");
        type(a, R.id.et_remark, "盘点");
        click(a, R.id.btn_add_new_member);
        // Counting exactly the stock of 100 gives neither surplus nor loss. It is refused before
        // any bill reaches the store.
        assertEquals("盘点数量不能等于库存数量", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.table("stockBills").size());
    }

    @Test
    public void browseStockThenAProductsLog() {
        // Stocking in 7 of goods 3 gives it a log entry. The search below narrows the three goods
        // to 薯片, and the first row of its log shows +7.0.
        stockIn("3", "7");

        Activity a = Robolectric.buildActivity(ShaiXuanGoodActivity.class).setup().get();
        awaitRows(a, R.id.good_list, 3);
        type(a, R.id.et_input_goods_info, "薯片");
        click(a, R.id.iv_search2);
        awaitRows(a, R.id.good_list, 1);
        clickRow(a, R.id.good_list, 0);
        Activity log = next(a, DoRecordActivity.class);
        awaitRows(log, R.id.cao_list, 1);
        assertEquals("+7.0", ((android.widget.TextView) row(log, R.id.cao_list, 0).findViewById(R.id.row_text2)).getText().toString());
    }
}
