/*
 * Drives the points-adjust screen and the points history against the stub server that TestLogin
 * sets up. setUp seeds member A001 with 100 points. The add and deduct pages are fragments found
 * by their "type" argument, and adjust fills one page's count and remark and taps save. One test
 * adds points, deducts points, then reads the signed entries in the history; the other seeds log
 * rows directly and checks the card search and the date filter.
 */
package com.brarilin.app.recharge;

import static com.brarilin.app.Taps.click;
import static com.brarilin.app.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.JiFenBianDongActivity;
import com.brarilin.app.ui.JiFenRecordActivity;
import com.brarilin.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** Adding and deducting a member's points, and the points history. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest extends TestLogin {
    Map<String, Object> member;

    @Before
    public void setUp() throws Exception {
        member = Screens.member(server, "A001", 0, 100);
    }

    /** The page of the points screen for "0" (add) or "1" (deduct). */
    static Fragment page(JiFenBianDongActivity screen, String type) {
        // Scans every fragment the activity holds and fails the test with an AssertionError rather
        // than returning a null page when no type matches.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) return f;
        }
        throw new AssertionError("no page " + type);
    }

    static void adjust(JiFenBianDongActivity screen, String type, String count) {
        Fragment page = page(screen, type);
        ((EditText) page.getView().findViewById(R.id.et_change_count)).setText(count);
        ((EditText) page.getView().findViewById(R.id.et_change_remark)).setText("测试");
        click(page.getView().findViewById(R.id.btn_save));
    }

    @Test
    public void addAndDeductPointsThenSeeThemInTheHistory() {
        JiFenBianDongActivity screen = Robolectric.buildActivity(JiFenBianDongActivity.class).setup().get();
        click(screen, R.id.rel_select_mem);
        Screens.pickMember(screen, member);
        // The member arrives through the picker's result, and the label changes only once that
        // result is handled, so the test waits for it.
        TestLogin.await(() -> text(screen, R.id.sel_mem).equals("会员A001"));
        adjust(screen, "0", "30");
        TestLogin.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("积分增加成功！", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the success dialog resets the member label, and the stored balance is now 100
        // + 30 = 130.
        assertEquals("请选择", text(screen, R.id.sel_mem));
        assertEquals(130.0, Store.number(member, "Point"), 0.001);

        // Switches to the deduct page; the member was cleared above, so it must be picked again.
        click(screen, R.id.rel_subtract_jifen);
        click(screen, R.id.rel_select_mem);
        Screens.pickMember(screen, member);
        TestLogin.await(() -> text(screen, R.id.sel_mem).equals("会员A001"));
        adjust(screen, "1", "200");
        // 200 is more than the 130 points left, so the count field carries an error instead of a
        // success dialog.
        assertEquals("扣除积分大于剩余积分", ((EditText) page(screen, "1").getView().findViewById(R.id.et_change_count)).getError().toString());
        adjust(screen, "1", "50");
        // getLatestAlertDialog keeps returning the add step's dialog until a new one appears, so
        // the wait is for a different dialog; the balance then drops to 130 − 50 = 80.
        TestLogin.await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertEquals("积分扣除成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(80.0, Store.number(member, "Point"), 0.001);

        JiFenRecordActivity history = Robolectric.buildActivity(JiFenRecordActivity.class).setup().get();
        TestLogin.await(() -> Screens.texts(history).contains("-50"));
        assertTrue(Screens.texts(history).contains("+30"));
        assertTrue(Screens.texts(history).contains("No.A001"));
    }

    @Test
    public void historySearchesByCardAndDate() {
        // Two A001 rows at different times and one row for another card give the search and the
        // date filter each a row to drop.
        Map<String, Object> other = Screens.member(server, "B002", 0, 0);
        server.store.insert("pointLogs", log("A001", "+10", "2024-01-05 10:00:00"));
        server.store.insert("pointLogs", log("A001", "+20", "2024-03-05 10:00:00"));
        server.store.insert("pointLogs", log(Store.text(other, "CardID"), "+40", "2024-03-06 10:00:00"));
        JiFenRecordActivity history = Robolectric.buildActivity(JiFenRecordActivity.class).setup().get();
        TestLogin.await(() -> Screens.texts(history).contains("+40"));
        Screens.type(history, R.id.et_input_goods_info, "A001");
        click(history, R.id.iv_search2);
        // Searching by card A001 removes the other card's +40 entry.
        TestLogin.await(() -> !Screens.texts(history).contains("+40"));
        assertTrue(Screens.texts(history).contains("+10"));
        click(history, R.id.img_plus);
        // The picked range covers only the later A001 row, so +10 disappears and +20 stays.
        Screens.filterDates(history, new int[]{2024, 2, 1}, new int[]{2024, 2, 31});
        TestLogin.await(() -> !Screens.texts(history).contains("+10"));
        assertTrue(Screens.texts(history).contains("+20"));
    }

    /**
     * Builds one pointLogs row whose bill code is derived from the change text; for example, +10
     * gives JF+10.
     */
    static Map<String, Object> log(String card, String change, String time) {
        return new LinkedHashMap<>(Map.of("CompID", "1", "CardID", card, "CardName", "会员" + card,
                "ChangePoint", change, "CreateTime", time, "BillCode", "JF" + change));
    }
}
