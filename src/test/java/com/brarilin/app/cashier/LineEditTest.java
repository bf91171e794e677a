/*
 * Follows one cart line from a scan through the line editor and the staff picker to payment, and
 * checks a staff search that matches nobody. Robolectric only records activities started for a
 * result, so each one is built by hand from the captured intent. Its result intent is then fed
 * back to the screen that started it with receiveResult. The final assertions read the saved order
 * details from the test server's store.
 */
package com.brarilin.app.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.bean.SelectStaffBean;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.GoodSelActivity;
import com.brarilin.app.ui.SelectEmployeActivity;
import com.brarilin.app.ui.XiaoFieShouYinActivity;
import com.brarilin.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A cart line edited from the cart sheet: quantity and the staff who earn on it (GetStaffList). */
@RunWith(RobolectricTestRunner.class)
public class LineEditTest extends TestLogin {
    /**
     * Runs before each test, ahead of any activity being built.
     */
    @Before
    public void setUp() throws Exception {
        Screen.allow();
    }

    @Test
    public void quantityAndStaffOfALineReachTheBill() {
        XiaoFieShouYinActivity cashier = Robolectric.buildActivity(XiaoFieShouYinActivity.class).setup().get();
        // Waits until the goods list has loaded before scanning.
        TestLogin.await(() -> Screen.recycler(cashier.findViewById(R.id.good_list)).getAdapter().getItemCount() > 2);
        Screen.click(cashier.findViewById(R.id.rel_saoma));
        ((EditText) cashier.findViewById(R.id.et_input_num)).setText("6900000000011");
        Screen.click(cashier.findViewById(R.id.btn_ok));
        // Exactly one cart line must exist before the cart sheet is opened.
        TestLogin.await(() -> NaKeApplication.getSelectedList().size() == 1);

        Screen.click(cashier.findViewById(R.id.bt_bottom));
        // Tapping a cart line starts GoodSelActivity for a result, and that intent carries the
        // line to edit.
        Screen.click(Screen.row(cashier.findViewById(R.id.selectRecyclerView), 0));
        Intent edit = shadowOf(cashier).getNextStartedActivityForResult().intent;
        assertEquals(GoodSelActivity.class.getName(), edit.getComponent().getClassName());
        // Built from the captured intent, so the editor receives that line's extras.
        GoodSelActivity line = Robolectric.buildActivity(GoodSelActivity.class, edit).setup().get();
        // One tap takes the quantity from 1 to 2, which later shows in tvCount and in the saved
        // Number.
        Screen.click(line.findViewById(R.id.iv_goods_add));
        Screen.click(line.findViewById(R.id.rel_ticheng_staff));
        Intent pick = shadowOf(line).getNextStartedActivityForResult().intent;
        SelectEmployeActivity staff = Robolectric.buildActivity(SelectEmployeActivity.class, pick).setup().get();
        TestLogin.await(() -> Screen.recycler(staff.findViewById(R.id.list)).getAdapter().getItemCount() >= 2);
        // Selects the first staff row and confirms; the picker's result goes back to the editor,
        // which must show that name.
        Screen.click(Screen.row(staff.findViewById(R.id.list), 0).findViewById(R.id.rel_staff));
        Screen.click(staff.findViewById(R.id.do_pay));
        shadowOf(line).receiveResult(pick, Activity.RESULT_OK, shadowOf(staff).getResultIntent());
        assertEquals("张三", ((TextView) line.findViewById(R.id.tv_select_staff)).getText().toString().trim());
        Screen.click(line.findViewById(R.id.btn_sure));
        // The editor's result returns to the cashier, and settle redraws the count before it is
        // checked.
        shadowOf(cashier).receiveResult(edit, Activity.RESULT_OK, shadowOf(line).getResultIntent());
        Screen.settle();
        assertEquals("2", ((TextView) cashier.findViewById(R.id.tvCount)).getText().toString());

        Screen.click(cashier.findViewById(R.id.tvTips));
        // Pays through the cash option, then checks that the first saved order line holds the
        // chosen staff and a quantity of 2.
        Screen.pay(shadowOf(cashier).getNextStartedActivityForResult().intent, R.id.cash_rel);
        String staffJson = Store.text(server.store.table("orderDetails").get(0), "Staff");
        assertTrue(staffJson, staffJson.contains("张三"));
        assertEquals(2, Store.number(server.store.table("orderDetails").get(0), "Number"), 0.001);
    }

    @Test
    public void aStaffSearchThatFindsNobodyLeavesNobodyToPick() {
        // Built with no intent, so the picker opens on its own and loads the full staff list.
        SelectEmployeActivity staff = Robolectric.buildActivity(SelectEmployeActivity.class).setup().get();
        RecyclerView.Adapter<?> rows = Screen.recycler(staff.findViewById(R.id.list)).getAdapter();
        TestLogin.await(() -> rows.getItemCount() >= 2);
        int shown = rows.getItemCount();
        // A row is selected before searching. Once the search leaves fewer rows, confirming must
        // return an empty "staff" list, so the earlier selection does not survive the filter.
        Screen.click(Screen.row(staff.findViewById(R.id.list), 0).findViewById(R.id.rel_staff));
        ((EditText) staff.findViewById(R.id.et_input_mem_info)).setText("无此人");
        Screen.click(staff.findViewById(R.id.iv_search));
        TestLogin.await(() -> rows.getItemCount() < shown);
        Screen.click(staff.findViewById(R.id.do_pay));
        ArrayList<SelectStaffBean> picked = shadowOf(staff).getResultIntent().getParcelableArrayListExtra("staff");
        assertTrue(picked.isEmpty());
    }
}
