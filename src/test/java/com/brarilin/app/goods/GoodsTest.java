/*
 * Drives the goods management screens through listing, searching, the detail view, stock-in, and
 * adding a category and a product. The Taps and Ui helpers click views, type into fields, wait for
 * list rows and build the next activity a screen started. The tests check what each screen shows
 * and what lands in the store's goods, stockBills and goodsClasses tables.
 */
package com.brarilin.app.goods;

import static com.brarilin.app.Taps.click;
import static com.brarilin.app.Taps.text;
import static com.brarilin.app.goods.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.AddGoodsActivity;
import com.brarilin.app.ui.AddTypeActivity;
import com.brarilin.app.ui.GoodsDetailActivity;
import com.brarilin.app.ui.GoodsManagerActivity;
import com.brarilin.app.ui.GoodsRuKuActivity;
import com.brarilin.app.widget.NiceSpinner;
import com.brarilin.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The goods list, a product's detail and stock-in, new goods and categories. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends TestLogin {
    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of any activity being built.
        Ui.allow();
    }

    /**
     * Returns null when no goods record has that name; the last test relies on this for 香蕉.
     */
    Map<String, Object> goods(String name) {
        return server.store.first("goods", g -> Store.text(g, "GoodsName").equals(name));
    }

    @Test
    public void goodsListSearchesAndOpensTheDetail() {
        Activity a = Robolectric.buildActivity(GoodsManagerActivity.class).setup().get();
        // Four seeded goods rows must be present before the header figures and rows are read.
        awaitRows(a, R.id.ultimate_recycler_view, 4);
        assertEquals("350", text(a, R.id.tv_goods_1));
        assertEquals("600.00", text(a, R.id.tv_goods_2));
        // After tapping this header, the first row becomes 矿泉水; the search that follows narrows
        // the list to the single row for 可乐, and its detail shows a count of 100.
        click(a, R.id.tv_jiage_num1);
        TestLogin.await(() -> "矿泉水".equals(((android.widget.TextView) row(a, R.id.ultimate_recycler_view, 0).findViewById(R.id.tv_goods_name)).getText().toString()));
        type(a, R.id.et_input_goods_info, "可乐");
        click(a, R.id.iv_search);
        awaitRows(a, R.id.ultimate_recycler_view, 1);
        clickRow(a, R.id.ultimate_recycler_view, 0);
        Activity d = next(a, GoodsDetailActivity.class);
        assertEquals("可乐", text(d, R.id.tv_goods_name));
        assertEquals("100", text(d, R.id.tv_goods_count));
    }

    /** A detail opened once the login is lost and nothing is stored to restore it: the good without its stock-in. */
    @Test
    public void aDetailWithALoginThatCannotBeRestoredOpens() {
        Activity a = Robolectric.buildActivity(GoodsManagerActivity.class).setup().get();
        awaitRows(a, R.id.ultimate_recycler_view, 4);
        clickRow(a, R.id.ultimate_recycler_view, 0);
        // The login is cleared after the row tap but before the detail is built. The detail must
        // still show the product but hide the stock-in button.
        NaKeApplication.getInstance().setLoginInfo(null);
        Activity d = next(a, GoodsDetailActivity.class);
        assertEquals("可乐", text(d, R.id.tv_goods_name));
        assertEquals(View.GONE, d.findViewById(R.id.btn_ruku).getVisibility());
    }

    /** Two stock-ins in one visit of the detail: the count shown adds up; a lone "." is no count. */
    @Test
    public void stockInFromTheDetailTwice() {
        // Seeds one supplier so the supplier list in stock-in has a row to pick.
        Ui.supplier(server, "1", "华东饮品");
        Activity a = Robolectric.buildActivity(GoodsManagerActivity.class).setup().get();
        awaitRows(a, R.id.ultimate_recycler_view, 4);
        clickRow(a, R.id.ultimate_recycler_view, 0);
        Activity d = next(a, GoodsDetailActivity.class);
        // Two stock-ins in one visit: 100 + 5 + 3 gives the 108 checked on screen and in StockNum.
        for (String count : new String[]{"5", "3"}) {
            click(d, R.id.btn_ruku);
            Activity r = next(d, GoodsRuKuActivity.class);
            // A lone "." leaves the purchase price at 0.00, and submitting sets an error on the
            // count field instead of saving.
            type(r, R.id.et_ruku_count, ".");
            assertEquals("0.00", text(r, R.id.et_goods_in_price));
            click(r, R.id.btn_change_ps);
            assertEquals("请输入入库数量", ((EditText) r.findViewById(R.id.et_ruku_count)).getError().toString());
            type(r, R.id.et_ruku_count, count);
            type(r, R.id.tv_goods_price, "2.5");
            click(r, R.id.rel_goods_provider);
            awaitRows(r, R.id.lv_goods_select_provider1, 1);
            clickRow(r, R.id.lv_goods_select_provider1, 0);
            assertEquals("华东饮品", text(r, R.id.tv_goods_provider));
            click(r, R.id.btn_change_ps);
            // Returns from stock-in to the detail before the next round, so both bills are made
            // from the same detail screen.
            back(d, r);
        }
        assertEquals("108", text(d, R.id.tv_goods_count));
        assertEquals(108, Store.number(goods("可乐"), "StockNum"), 0);
        assertEquals(2, server.store.table("stockBills").size());
        // Each stock-in adds one bill, so the detail's stock list shows two rows.
        awaitRows(d, R.id.lv_goods_kuncun, 2);
    }

    @Test
    public void newCategoryThenNewGoodsInIt() {
        Activity a = Robolectric.buildActivity(GoodsManagerActivity.class).setup().get();
        awaitRows(a, R.id.ultimate_recycler_view, 4);
        click(a, R.id.add_type);
        Activity t = next(a, AddTypeActivity.class);
        NiceSpinner parent = t.findViewById(R.id.sp_type);
        // Waits for four entries in the parent spinner; picking index 1 must save the new category
        // as the fourth goodsClasses row with ParentID "1".
        TestLogin.await(() -> parent.getAdapter().getCount() == 4);
        parent.setSelection(1);
        type(t, R.id.et_class, "水果");
        click(t, R.id.btn_add_new_member);
        TestLogin.await(t::isFinishing);
        assertEquals("1", Store.text(server.store.table("goodsClasses").get(3), "ParentID"));

        click(a, R.id.add_good);
        AddGoodsActivity g = next(a, AddGoodsActivity.class);
        NiceSpinner classes = g.findViewById(R.id.sp_type);
        // The class spinner now holds five entries, and the new category sits at index 4.
        TestLogin.await(() -> classes.getAdapter().getCount() == 5);
        type(g, R.id.et_good_num, "6900000000059");
        type(g, R.id.et_good_price, "8");
        // Submitting without a name sets an error on the name field and saves nothing.
        click(g, R.id.btn_add_new_member);
        assertEquals("请输入商品名称", ((EditText) g.findViewById(R.id.et_good_name)).getError().toString());
        type(g, R.id.et_good_name, "苹果");
        type(g, R.id.et_good_buyprice, "5");
        classes.setSelection(4);
        // Once saved, the list grows to five rows, and the record carries the new category's name
        // and a purchase price of 5.
        click(g, R.id.btn_add_new_member);
        back(a, g);
        awaitRows(a, R.id.ultimate_recycler_view, 5);
        Map<String, Object> apple = goods("苹果");
        assertEquals("水果", Store.text(apple, "ClassName"));
        assertEquals(5, Store.number(apple, "PurchasePrice"), 0);
        assertNull(goods("香蕉"));
    }
}
