package com.brarilin.app.goods;

import static com.brarilin.app.goods.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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
import com.brarilin.app.ui.CheckGoodActivity;
import com.brarilin.app.ui.ChooseGoodActivity;
import com.brarilin.app.ui.DoRecordActivity;
import com.brarilin.app.ui.GoodInActivity;
import com.brarilin.app.ui.SelectSupplierActivity;
import com.brarilin.app.ui.ShaiXuanGoodActivity;
import com.brarilin.app.ui.StockSuccessActivity;
import com.brarilin.stub.Store;
import com.brarilin.stub.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

/** Issue 6, jobs 3 to 8: the stock screens. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.server();
        Ui.supplier(server, "1", "华东饮品");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    double stock(String name) {
        return Store.number(server.store.first("goods", g -> Store.text(g, "GoodsName").equals(name)), "StockNum");
    }

    /** Picks rows of ChooseGoodActivity, started by a, and hands them back. */
    static void choose(Activity a, int... rows) {
        click(a, R.id.tv_add_good);
        Activity c = next(a, ChooseGoodActivity.class);
        awaitRows(c, R.id.good_list, 3);
        for (int i : rows) clickRow(c, R.id.good_list, i);
        click(c, R.id.tv_ok);
        back(a, c);
    }

    static Activity success(Activity a) {
        TestLogin.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a, StockSuccessActivity.class);
    }

    @Test
    public void stockInOfSeveralProductsWithAScan() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity a = Robolectric.buildActivity(GoodInActivity.class).setup().get();
        click(a, R.id.btn_add_new_member);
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
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "6900000000011"));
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
        assertEquals("报溢数量:3.0", text(a, R.id.yi_num));
        assertEquals("报溢金额:12.00", text(a, R.id.yi_price));
        assertEquals("报损数量:2.0", text(a, R.id.sun_num));
        assertEquals("报损金额:4.00", text(a, R.id.sun_price));
        click(a, R.id.btn_add_new_member);
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_remark, "月末盘点");
        click(a, R.id.btn_add_new_member);
        Activity ok = success(a);
        assertEquals("盘点成功", text(ok, R.id.tv_title));
        assertEquals("12.0", text(ok, R.id.tv_yi_price));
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
        assertEquals("盘点数量不能等于库存数量", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.table("stockBills").size());
    }

    @Test
    public void browseStockThenAProductsLog() {
        GoodRuk in = new GoodRuk();
        in.setSupplierNo("1");
        GoodRuk.GoodsStockInfoListBean line = new GoodRuk.GoodsStockInfoListBean();
        line.setGoodsID("3");
        line.setGoodsPrice("4");
        line.setNumber("7");
        in.setGoodsStockInfoList(new ArrayList<>(java.util.Collections.singletonList(line)));
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt("admin"));
        param.put("StockDetail", DESEncryption.encrypt(new Gson().toJson(in)));
        boolean[] done = {false};
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GoodsStockIn, param, new SmartCallback<RuResult>() {
            @Override
            public void onSuccess(int statusCode, RuResult result) {
                done[0] = true;
            }

            @Override
            public void onFailure(int statusCode, String message) {
                throw new AssertionError(message);
            }
        }, RuResult.class);
        TestLogin.await(() -> done[0]);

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
