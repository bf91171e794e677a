package com.brarilin.app.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.AddLevelActivity;
import com.brarilin.app.ui.ChangeCardActivity;
import com.brarilin.app.ui.ChangeMemPasswordActivity;
import com.brarilin.app.ui.ChooseMemListActivity;
import com.brarilin.app.ui.PiLiangImportActivity;
import com.brarilin.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Issue 3: the member jobs, each from its screen against the server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest extends MembersFixture {

    @Test
    public void changeCardMovesTheMemberToTheNewCard() {
        register("1001", "张三");
        Activity screen = Robolectric.buildActivity(ChangeCardActivity.class,
                new Intent().putExtra("mem", lookup("1001"))).setup().get();
        assertEquals("原卡号:1001", text(screen.getWindow().getDecorView(), R.id.old_card));
        type(screen, R.id.new_card, "2002");
        type(screen, R.id.sure_card, "2003");
        click(screen.findViewById(R.id.btn_add_new_member));
        assertEquals("卡号不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.sure_card, "2002");
        click(screen.findViewById(R.id.btn_add_new_member));
        assertEquals("2002", result(screen).getStringExtra("cardNum"));
        assertNotNull(stored("2002"));
    }

    @Test
    public void changePasswordChecksTheOldOneOnTheServer() {
        register("1001", "张三");
        stored("1001").put("PassWord", "111111");
        Activity screen = Robolectric.buildActivity(ChangeMemPasswordActivity.class,
                new Intent().putExtra("type", 1).putExtra("memId", "1001")).setup().get();
        type(screen, R.id.et_old_password, "999999");
        type(screen, R.id.et_new_password, "222222");
        type(screen, R.id.et_check_password, "222222");
        click(screen.findViewById(R.id.btn_change_ps));
        TestLogin.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.et_old_password, "111111");
        click(screen.findViewById(R.id.btn_change_ps));
        TestLogin.await(screen::isFinishing);
        assertEquals("222222", stored("1001").get("PassWord"));
    }

    @Test
    public void addLevelSavesANewLevel() {
        Activity screen = Robolectric.buildActivity(AddLevelActivity.class).setup().get();
        type(screen, R.id.et_act_name, "钻石会员");
        type(screen, R.id.et_sale_money, "100");
        type(screen, R.id.et_discout, "0.8");
        type(screen, R.id.tv_start_money, "10");
        type(screen, R.id.tv_end_money, "5");
        assertEquals("0.50", text(screen.getWindow().getDecorView(), R.id.et_point));
        click(screen.findViewById(R.id.btn_add_new_level));
        TestLogin.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Map<String, Object> level = server.store.first("levels", l -> Store.text(l, "LevelName").equals("钻石会员"));
        assertEquals("0.8", level.get("DiscountPercent"));
        assertEquals("10|5", level.get("PointInfo"));
        assertEquals(0, level.get("IsValueCard"));
    }

    /** The phone's contacts, as the contacts provider answers a phone-number query. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"李四", "138-0000-1111"});
            cursor.addRow(new Object[]{"王五", "13800002222"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void batchImportRegistersTheTickedContacts() {
        register("1001", "张三");
        app().setLevelInfos(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity screen = Robolectric.buildActivity(PiLiangImportActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_contact);
        TestLogin.await(() -> app().getLevelInfos() != null);
        assertEquals(2, list.getAdapter().getCount());
        click(screen.findViewById(R.id.btn_import));
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 0, 0);
        click(screen.findViewById(R.id.btn_import));
        TestLogin.await(screen::isFinishing);
        Map<String, Object> member = stored("13800001111");
        assertEquals("李四", member.get("CardName"));
        assertEquals("普通会员", member.get("LevelName"));
        assertEquals(null, stored("13800002222"));
    }

    @Test
    public void chooseMembersReturnsTheirMobilesAndCards() {
        register("1001", "张三");
        register("1002", "李四");
        Activity screen = Robolectric.buildActivity(ChooseMemListActivity.class).setup().get();
        android.view.View list = screen.findViewById(R.id.ultimate_recycler_view);
        TestLogin.await(() -> ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) list).mRecyclerView.getAdapter().getItemCount() >= 2);
        assertEquals("李四", text(row(list, 0), R.id.tv_mem_name));
        click(screen.findViewById(R.id.btn_add_new_member));
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());
        click(row(list, 1));
        click(screen.findViewById(R.id.btn_add_new_member));
        Intent picked = result(screen);
        assertEquals(1, picked.getStringArrayListExtra("mobile").size());
        assertEquals("1391001", picked.getStringArrayListExtra("mobile").get(0));
        assertEquals("1001", picked.getStringArrayListExtra("card").get(0));
    }
}
