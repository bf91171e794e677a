/*
 * Checks the supplier screens against the stub server: list, search, view, edit, delete, paging
 * and add. Tests seed suppliers with Ui.supplier and drive the screens, chaining child screens
 * through Ui.next and Ui.back. They then read the suppliers table to confirm what the server
 * saved.
 */
package com.brarilin.app.goods;

import static com.brarilin.app.Taps.click;
import static com.brarilin.app.Taps.text;
import static com.brarilin.app.goods.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.SupplierChangeActivity;
import com.brarilin.app.ui.SupplierInfoActivity;
import com.brarilin.app.ui.SupplierManagerActivity;
import com.brarilin.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Suppliers, added and checked through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SupplierTest extends TestLogin {
    @Before
    public void setUp() throws Exception {
        // Sets permissions only; each test seeds its own suppliers.
        Ui.allow();
    }

    @Test
    public void supplierListSearchViewEditAndDelete() {
        Ui.supplier(server, "1", "华东饮品");
        Ui.supplier(server, "2", "西湖食品");
        Activity a = Robolectric.buildActivity(SupplierManagerActivity.class).setup().get();
        Ui.awaitRows(a, R.id.supplier_list, 2);
        // Searching 西湖 leaves only the second supplier.
        type(a, R.id.et_input_goods_info, "西湖");
        click(a, R.id.iv_search);
        Ui.awaitRows(a, R.id.supplier_list, 1);
        Ui.clickRow(a, R.id.supplier_list, 0);
        Activity info = Ui.next(a, SupplierInfoActivity.class);
        assertEquals("西湖食品", text(info, R.id.su_name));
        click(info, R.id.btn_add_new_member);
        Activity edit = Ui.next(info, SupplierChangeActivity.class);
        type(edit, R.id.et_phone, "0571-12345678");
        click(edit, R.id.btn_add_new_member);
        // back hands the edit screen's result to the info screen, which then shows the new phone.
        // Table row 1 is the second supplier inserted.
        Ui.back(info, edit);
        assertEquals("0571-12345678", text(info, R.id.tel_phone));
        assertEquals("0571-12345678", Store.text(server.store.table("suppliers").get(1), "SupplierTelephone"));
        // After img_plus the info screen finishes and the server drops this supplier, leaving only
        // the first one in the table.
        click(info, R.id.img_plus);
        Ui.back(a, info);
        Ui.awaitRows(a, R.id.supplier_list, 1);
        assertEquals(1, server.store.table("suppliers").size());
        assertEquals("华东饮品", Store.text(server.store.table("suppliers").get(0), "Name"));
    }

    /** Scrolls the list to its end, which asks for the next page. */
    static void scrollToEnd(Activity a, int id) {
        // Ui.row measures and lays out the list first, so scrollBy has children to scroll past.
        // Idling the looper runs the load that the scroll triggers.
        Ui.row(a, id, 0);
        Ui.list(a, id).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Once the last page has disabled load-more, a new search pages again. */
    @Test
    public void pagingAfterANewSearch() {
        // With 30 suppliers the first page shows 20, as the awaits expect, and one scroll to the
        // end loads the other 10.
        for (int i = 1; i <= 30; i++) Ui.supplier(server, "" + i, "供应商" + i);
        Activity a = Robolectric.buildActivity(SupplierManagerActivity.class).setup().get();
        Ui.awaitRows(a, R.id.supplier_list, 20);
        scrollToEnd(a, R.id.supplier_list);
        Ui.awaitRows(a, R.id.supplier_list, 30);
        // A search that matches all 30 starts again from the first page. The second scroll must
        // load again, even though the last page had turned load-more off.
        type(a, R.id.et_input_goods_info, "供应商");
        click(a, R.id.iv_search);
        Ui.awaitRows(a, R.id.supplier_list, 20);
        scrollToEnd(a, R.id.supplier_list);
        Ui.awaitRows(a, R.id.supplier_list, 30);
    }

    @Test
    public void addSupplierNeedsItsFieldsThenSaves() {
        // With IsAdd set to true, the screen opens in add mode with its add title.
        Activity a = Robolectric.buildActivity(SupplierChangeActivity.class,
                new Intent().putExtra("IsAdd", true)).setup().get();
        assertEquals("新增供应商信息", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        type(a, R.id.su_name, "华东饮品");
        type(a, R.id.et_phone, "13900000001");
        click(a, R.id.btn_add_new_member);
        // A name and phone alone are refused with the address toast, and nothing reaches the
        // store.
        assertEquals("请输入供应商地址", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("suppliers").isEmpty());

        type(a, R.id.et_address, "杭州");
        type(a, R.id.et_link_person, "李经理");
        click(a, R.id.btn_add_new_member);
        // Saving finishes the screen with RESULT_OK once the record is stored.
        TestLogin.await(a::isFinishing);
        Map<String, Object> s = server.store.table("suppliers").get(0);
        assertEquals("华东饮品", Store.text(s, "Name"));
        assertEquals("李经理", Store.text(s, "SupplierLink"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
