/*
 * Seeds two bills straight into the server store, one for member card 8004 and one for a walk-in
 * card, each with a single detail line. The record screens are then driven over them. The search
 * test narrows the full list by card, opens the first row and checks the detail screen's totals.
 * The member test opens that card's own record list.
 */
package com.brarilin.app.cashier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.ConsumeRecordActivity;
import com.brarilin.app.ui.MemCosumeDetailActivity;
import com.brarilin.app.ui.MemCosumeRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** Consumption records: all bills, searched by card, one member's bills, and a bill's lines. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends TestLogin {
    @Before
    public void setUp() throws Exception {
        Screen.allow();
        bill("XF1", "8004", "会员8004", "2024-05-01 10:00:00");
        bill("XF2", "0000", "散客", "2024-05-02 10:00:00");
    }

    /**
     * Each bill gets an orders row and an orderDetails row, joined by the bill code. The detail
     * line is 2 units at 3.5, so the totals come to 7.00.
     */
    void bill(String code, String card, String name, String time) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("CompID", "1");
        o.put("BillCode", code);
        o.put("CardID", card);
        o.put("CardName", name);
        o.put("OrderType", 2);
        o.put("PayType", "1");
        o.put("TotalMoney", 7.0);
        o.put("DiscountMoney", 7.0);
        o.put("TotalPoint", 0);
        o.put("CreateTime", time);
        o.put("ShopName", "总店");
        o.put("MasterName", "管理员");
        o.put("Status", "1");
        server.store.insert("orders", o);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("CompID", "1");
        d.put("OrderCode", code);
        d.put("GoodsID", "1");
        d.put("GoodsName", "可乐");
        d.put("DiscountPrice", 3.5);
        d.put("Number", 2);
        server.store.insert("orderDetails", d);
    }

    @Test
    public void searchByCardThenOpenTheBillsLines() {
        ConsumeRecordActivity records = Robolectric.buildActivity(ConsumeRecordActivity.class).setup().get();
        // The list must show both seeded bills before searching, so the search result can be told
        // apart from the initial load.
        TestLogin.await(() -> Screen.recycler(records.findViewById(R.id.ultimate_recycler_view)).getAdapter().getItemCount() >= 2);
        EditText card = records.findViewById(R.id.et_input_goods_info);
        card.setText("8004");
        // The search is triggered by the keyboard's search action. The wait ends when the first
        // row shows the member's card number.
        card.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestLogin.await(() -> ((TextView) Screen.row(records.findViewById(R.id.ultimate_recycler_view), 0)
                .findViewById(R.id.tv_mem_no)).getText().toString().equals("No.8004"));
        Screen.click(Screen.row(records.findViewById(R.id.ultimate_recycler_view), 0));
        Intent detail = shadowOf(records).getNextStartedActivity();
        // Opening the first row passes its bill code, XF1, to the detail screen.
        assertEquals("XF1", detail.getStringExtra("OrderCode"));

        MemCosumeDetailActivity lines = Robolectric.buildActivity(MemCosumeDetailActivity.class, detail).setup().get();
        TestLogin.await(() -> ((TextView) lines.findViewById(R.id.total_num)).getText().length() > 0);
        // The totals are 2 units counted and 2 × 3.5 = 7.00, both from one line.
        assertEquals("2.0", ((TextView) lines.findViewById(R.id.total_num)).getText().toString());
        assertEquals("7.00", ((TextView) lines.findViewById(R.id.total_price)).getText().toString());
        assertEquals(1, ((ListView) lines.findViewById(R.id.ultimate_recycler_view)).getCount());
    }

    @Test
    public void oneMembersRecords() {
        // The member is added with card 8004 so it matches the seeded bill XF1, which is expected
        // in the first row of its list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemCosumeRecordActivity.class)
                .putExtra("memberMessage", Members.of(Members.add(server, "8004", 0, 0, "1")));
        MemCosumeRecordActivity records = Robolectric.buildActivity(MemCosumeRecordActivity.class, intent).setup().get();
        TestLogin.await(() -> Screen.recycler(records.findViewById(R.id.ultimate_recycler_view)).getAdapter().getItemCount() > 0);
        assertEquals("订单编号：XF1", ((TextView) Screen.row(records.findViewById(R.id.ultimate_recycler_view), 0)
                .findViewById(R.id.tv_mem_order_name)).getText().toString());
    }
}
