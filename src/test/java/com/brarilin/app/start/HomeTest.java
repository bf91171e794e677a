/*
 * Exercises HomeActivity and the screens it opens, with a fresh logged-in stub server for each
 * test. home() builds the activity and waits until the application holds shop info and a non-empty
 * permission list. The tests then tap the banner, service grid, menu grid, tab buttons and my-tab
 * rows, and read what was started through started(). Menu-grid edits go through MoreActivity and
 * shared preferences, and the application's tile maps are saved and restored around that test. The
 * last test removes permissions from the store before the screen loads them.
 */
package com.brarilin.app.start;

import static com.brarilin.app.start.Ui.click;
import static com.brarilin.app.start.Ui.text;
import static com.brarilin.app.start.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.AddNewMemberActivity;
import com.brarilin.app.ui.BlutoothActivity;
import com.brarilin.app.ui.ChangePasswordActivity;
import com.brarilin.app.ui.CustomerServiceActivity;
import com.brarilin.app.ui.HomeActivity;
import com.brarilin.app.ui.JianyiActivity;
import com.brarilin.app.ui.LoginActivity;
import com.brarilin.app.ui.MoreActivity;
import com.brarilin.app.ui.MoreServiceActivity;
import com.brarilin.app.ui.SheZhiActivity;
import com.brarilin.app.ui.ShopDetailActivity;
import com.brarilin.app.ui.UserInfoActivity;
import com.brarilin.app.ui.WebViewActivity;
import com.brarilin.app.ui.XiaoFieShouYinActivity;
import com.brarilin.stub.Store;
import com.brarilin.stub.StubServer;
import com.jude.rollviewpager.RollPagerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The home screen: its home tab (banner, services, menu grid and buttons), the my tab, the settings, the permissions. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Started in start and stopped in stop for every test.
     */
    StubServer server;

    @Before
    public void start() throws Exception {
        server = TestLogin.loggedIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Shop info and permissions both come from the server after setup; waiting for both makes
        // the tiles and tabs reflect the store before any tap.
        TestLogin.await(() -> NaKeApplication.getInstance().getShopInfo() != null
                && !NaKeApplication.getInstance().getPermissions().isEmpty());
        return home;
    }

    private static String started(Activity a) {
        // Takes the next started activity off the shadow's queue, so successive calls see
        // successive starts; it throws when nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeTabShowsBannerAndServicesAndOpensItsScreens() {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("CompID", "1");
        banner.put("Type", "1");
        banner.put("Url", "http://127.0.0.1:9/banner.png");
        server.store.insert("banners", banner);
        Map<String, Object> service = new LinkedHashMap<>();
        service.put("Title", "微信商城");
        service.put("Details", "开通线上商城");
        service.put("Imgs", "");
        service.put("Url", "www.mall.example/open");
        server.store.insert("services", service);

        HomeActivity home = home();
        // RollPagerView holds its ViewPager as its first child.
        ViewPager pager = (ViewPager) ((RollPagerView) home.findViewById(R.id.first_pager)).getChildAt(0);
        RecyclerView services = home.findViewById(R.id.grid_value);
        // The banner pager and the service grid fill asynchronously, with one seeded row each.
        TestLogin.await(() -> pager.getAdapter().getCount() == 1 && services.getAdapter().getItemCount() == 1);
        assertEquals("总店", NaKeApplication.getInstance().getShopInfo().getName());
        assertEquals("微信商城", text(Ui.row(services, 0), R.id.tv1));

        click(Ui.row(services, 0));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.mall.example/open", web.getStringExtra("url"));
        click(home, R.id.rel_more);
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreServiceActivity.class.getName(), more.getComponent().getClassName());
        // The more button passes every service as a parcelable list, here just the one seeded
        // service.
        assertEquals(1, more.getParcelableArrayListExtra("value").size());

        RecyclerView grid = home.findViewById(R.id.menu_grid);
        // Menu tile 0 opens member registration, and the good_lin button opens the checkout
        // screen.
        click(Ui.row(grid, 0));
        assertEquals(AddNewMemberActivity.class.getName(), started(home));
        click(home, R.id.good_lin);
        assertEquals(XiaoFieShouYinActivity.class.getName(), started(home));
    }

    @Test
    public void theEditedMenuGridIsSavedAndShown() {
        NaKeApplication app = NaKeApplication.getInstance();
        // Copies of the application's tile maps are restored in finally because saving in
        // MoreActivity changes them; this keeps the original grid even if an assertion fails.
        Map<String, Integer> mine = new LinkedHashMap<>(app.getMyMap());
        Map<String, Integer> other = new LinkedHashMap<>(app.getOtherMap());
        try {
            editTheMenuGrid();
        } finally {
            app.setMyMap(mine);
            app.setOtherMap(other);
        }
    }

    private void editTheMenuGrid() {
        HomeActivity home = home();
        RecyclerView grid = home.findViewById(R.id.menu_grid);
        // Tile 7 is the entry that starts MoreActivity for editing.
        click(Ui.row(grid, 7));
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), edit.getComponent().getClassName());

        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, edit).setup().get();
        // The title-right button switches edit mode on. In between, the first tile of the other
        // list is added, and the second tap saves and finishes the screen.
        click(more, R.id.tv_title_right);
        click(Ui.row(more.findViewById(R.id.other_item), 0).findViewById(R.id.iv_add_del));
        click(more, R.id.tv_title_right);
        assertTrue(more.isFinishing());
        // The saved myMap preference in the "person" file now holds the added tile.
        assertTrue(more.getSharedPreferences("person", Context.MODE_PRIVATE).getString("myMap", "").contains("优惠劵管理"));

        shadowOf(home).receiveResult(edit, Activity.RESULT_OK, null);
        // RESULT_OK makes home rebuild the grid: the added tile sits at index 7, ahead of the 拓展功能
        // tile at index 8.
        assertEquals("优惠劵管理", text(Ui.row(grid, 7), R.id.tv1));
        assertEquals("拓展功能", text(Ui.row(grid, 8), R.id.tv1));
    }

    @Test
    public void myTabShowsTheShopAndOpensItsScreens() {
        HomeActivity home = home();
        click(home, R.id.fourth_page);
        // The fourth tab button selects pager page 3, counting from 0.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("总店", text(home, R.id.tv_shop_name));
        assertEquals("10001", text(home, R.id.tv_daima));
        assertEquals("标准版", text(home, R.id.tv_banben));
        click(home, R.id.mem_info);
        assertEquals(ShopDetailActivity.class.getName(), started(home));
        click(home, R.id.yijian);
        assertEquals(JianyiActivity.class.getName(), started(home));
        click(home, R.id.kefu);
        assertEquals(CustomerServiceActivity.class.getName(), started(home));
        click(home, R.id.shezhi);
        assertEquals(SheZhiActivity.class.getName(), started(home));
        click(home, R.id.btn_safe_exit);
        // Safe exit asks in a custom dialog, and confirming its submit view finishes home.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit));
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsListOpensTheAccountScreensAndAPasswordChangeLogsOut() {
        SheZhiActivity settings = Robolectric.buildActivity(SheZhiActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.lv_content);
        Class<?>[] screens = {UserInfoActivity.class, ChangePasswordActivity.class, JianyiActivity.class,
                CustomerServiceActivity.class, BlutoothActivity.class};
        // Rows 0 to 4 of the settings list open these screens in this order; position and id are
        // passed as equal.
        for (int i = 0; i < screens.length; i++) {
            list.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), started(settings));
        }

        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(a, R.id.et_old_password, "123456");
        type(a, R.id.et_new_password, "888888");
        type(a, R.id.et_check_password, "888888");
        // A successful change shows a dialog whose confirm button opens login and also finishes
        // the settings screen, and the server's admin password becomes the new one.
        click(a, R.id.btn_change_ps);
        TestLogin.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), started(a));
        assertTrue(settings.isFinishing());
        assertEquals("888888", server.store.first("operators", o -> Store.text(o, "MasterAccount").equals("admin")).get("Password"));
    }

    @Test
    public void tilesAndTabsFollowTheRolePermissions() {
        // Removing these two permission rows before home() loads the permissions leaves the
        // recharge tile and the orders tab refused.
        server.store.delete("permissions", p -> p.get("MenuId").equals("HYCZ") || p.get("MenuId").equals("DD"));
        HomeActivity home = home();
        click(Ui.row(home.findViewById(R.id.menu_grid), 1));
        assertEquals("未获取会员充值权限", ShadowToast.getTextOfLatestToast());
        // A refused tile shows a toast and starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        click(Ui.row(home.findViewById(R.id.menu_grid), 0));
        assertEquals(AddNewMemberActivity.class.getName(), started(home));

        ViewPager tabs = home.findViewById(R.id.viewpager);
        click(home, R.id.second_page);
        assertEquals("未获取订单权限", ShadowToast.getTextOfLatestToast());
        // The refused tab leaves the pager on page 0, while the still-permitted third tab moves it
        // to page 2.
        assertEquals(0, tabs.getCurrentItem());
        click(home, R.id.third_page);
        assertEquals(2, tabs.getCurrentItem());
    }
}
