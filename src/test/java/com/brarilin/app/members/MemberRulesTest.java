/*
 * Checks the rules the member screens rest on: reporting a card lost and restoring it, filtering
 * the picker by state and level, and paging the member list. Members are registered and looked up
 * through the app's client via MembersFixture. Screens are built with Robolectric, and the results
 * of screens started for a result are handed back by hand with receiveResult.
 */
package com.brarilin.app.members;

import static com.brarilin.app.Taps.row;
import static com.brarilin.app.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.ChangStateActivity;
import com.brarilin.app.ui.ChooseMemListActivity;
import com.brarilin.app.ui.MemListActivity;
import com.brarilin.app.ui.ShaisSelActivity;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the member screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class MemberRulesTest extends MembersFixture {

    /** Toggles the lost switch of the member's state screen; answers the state it returned. */
    static int toggleState(String card, boolean lostBefore) {
        // The screen gets the member record that GetMemInfo returns, passed as the extra "mem",
        // which is how the screens pass members on.
        Activity screen = Robolectric.buildActivity(ChangStateActivity.class,
                new Intent().putExtra("mem", lookup(card))).setup().get();
        Switch lost = screen.findViewById(R.id.sw_state);
        // The switch must reflect the current state before the toggle.
        assertEquals(lostBefore, lost.isChecked());
        click(lost);
        // Returns -1 if the screen finishes without a state extra.
        return result(screen).getIntExtra("state", -1);
    }

    @Test
    public void aCardIsReportedLostAndRestored() {
        register("1001", "张三");
        // Reporting the card lost returns state 2, and GetMemInfo then answers 2. Toggling back
        // returns 0, which is what ends up in the stored State.
        assertEquals(2, toggleState("1001", false));
        assertEquals(2, lookup("1001").getState());
        assertEquals(0, toggleState("1001", true));
        assertEquals(0, stored("1001").get("State"));
    }

    /** Opens ShaisSelActivity from the picker, clicks the given views there, and hands its answer back. */
    static void filter(Activity picker, int... clicks) {
        click(picker.findViewById(R.id.tv_title_right));
        // The picker starts ShaisSelActivity for a result, and that intent is reused below as the
        // request the answer belongs to.
        Intent asked = shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity screen = Robolectric.buildActivity(ShaisSelActivity.class, asked).setup().get();
        for (int id : clicks) {
            if (id != R.id.sp_level) {
                click(screen.findViewById(id));
                continue;
            }
            // The level spinner's popup is not assumed to appear on the first click, so the click
            // is repeated inside the await until the latest popup is showing.
            TestLogin.await(() -> {
                click(screen.findViewById(id));
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup != null && popup.isShowing();
            });
            ListView levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_choose);
            // Picks position 1 of the popup's level list. The test below expects this to keep only
            // the member with LevelID 2.
            levels.performItemClick(null, 1, 1);
        }
        click(screen.findViewById(R.id.tv_ok));
        // result waits until the filter screen has finished before its intent is read.
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, result(screen));
    }

    @Test
    public void theFilterKeepsTheMembersOfItsStateAndLevel() {
        register("1001", "张三");
        register("1002", "李四");
        register("1003", "王五");
        // In the stored rows, 李四 is given lost state 2 and 王五 level 2, so each filter below should
        // keep exactly one member.
        stored("1002").put("State", 2);
        stored("1003").put("LevelID", "2");
        Activity picker = Robolectric.buildActivity(ChooseMemListActivity.class).setup().get();
        View list = picker.findViewById(R.id.ultimate_recycler_view);
        // The wait is for at least the three members registered here.
        TestLogin.await(() -> count(list) >= 3);
        filter(picker, R.id.tv_gua);
        TestLogin.await(() -> count(list) == 1);
        assertEquals("李四", text(row(list, 0), R.id.tv_mem_name));
        filter(picker, R.id.sp_level);
        TestLogin.await(() -> count(list) == 1 && text(row(list, 0), R.id.tv_mem_name).equals("王五"));
    }

    @Test
    public void theMemberListPagesPastItsFirstPage() {
        // Registers 12 members with mobiles 1391001 to 1391012, all of which the search for 139
        // matches.
        for (int i = 1; i <= 12; i++) register(String.valueOf(1000 + i), "会员" + i);
        Activity screen = Robolectric.buildActivity(MemListActivity.class).setup().get();
        type(screen, R.id.et_input_mem_info, "139");
        click(screen.findViewById(R.id.iv_search));
        View list = screen.findViewById(R.id.ultimate_recycler_view);
        // The first page holds 10 members. row lays out the list so that scrollBy can reach its
        // end and request the rest.
        TestLogin.await(() -> count(list) == 10);
        row(list, 0);
        ((UltimateRecyclerView) list).mRecyclerView.scrollBy(0, 5000);
        TestLogin.await(() -> count(list) == 12);
        // Row 11, the last, is the first member registered, so the list runs newest first.
        assertEquals("会员1", text(row(list, 11), R.id.tv_mem_name));
    }
}
