/*
 * Drives the member screens under Robolectric against the stub server that MembersFixture
 * provides, checking both what each screen shows and what the server ends up storing. Each test
 * builds an activity, types and clicks through it, then reads back records with stored or lookup.
 * The helpers register, stored, lookup, app, result, count, type and click, and the server field,
 * are inherited. When one screen starts another for a result, the test wires them together by
 * hand: it takes the started intent from the shadow, builds the next activity with it, and passes
 * that activity's result back through receiveResult. Server answers arrive asynchronously, so the
 * test waits on them with TestLogin.await.
 */
package com.brarilin.app.members;

import static com.brarilin.app.Taps.row;
import static com.brarilin.app.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.Taps;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.fragment.MemberFragment;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.ui.AddRechargeRuleActivity;
import com.brarilin.app.ui.ChaKanMemInfoActivity;
import com.brarilin.app.ui.ChangeLevelActivity;
import com.brarilin.app.ui.MemLevelActivity;
import com.brarilin.app.ui.MemListActivity;
import com.brarilin.app.ui.MemberShaiXuanActivity;
import com.brarilin.app.ui.RechargeRuleActivity;
import com.brarilin.app.ui.AddLevelActivity;
import com.brarilin.app.ui.AddNewMemberActivity;
import com.brarilin.app.ui.ChangeCardActivity;
import com.brarilin.app.ui.ChangeMemPasswordActivity;
import com.brarilin.app.ui.ChooseMemListActivity;
import com.brarilin.app.ui.PackageListActivity;
import com.brarilin.app.ui.PiLiangImportActivity;
import com.brarilin.stub.Store;
import com.makeramen.roundedimageview.RoundedDrawable;

import me.iwf.photopicker.PhotoPickerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import javax.imageio.ImageIO;

/** The member screens, each against the server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest extends MembersFixture {

    @Test
    public void registerAMemberWithTheShopsCustomFields() {
        // setup() runs the activity through its lifecycle up to a visible, resumed screen, so the
        // form's loading requests have already been sent.
        Activity screen = Robolectric.buildActivity(AddNewMemberActivity.class).setup().get();
        LinearLayout more = screen.findViewById(R.id.lin_more_info);
        // The shop's custom fields and the default level arrive from the server asynchronously.
        // Three child rows in lin_more_info and the level label together show that both have
        // loaded before the form is touched.
        TestLogin.await(() -> more.getChildCount() == 3 && text(screen, R.id.tv_mem_vip_level).equals("普通会员"));
        // A submit with an empty phone is refused on the form itself: the error is set on the
        // phone field, not shown as a toast, and nothing reaches the server.
        click(screen.findViewById(R.id.btn_add_new_member));
        assertEquals("请输入会员电话", ((EditText) screen.findViewById(R.id.et_input_phone)).getError().toString());
        type(screen, R.id.et_input_phone, "13912345678");
        ((EditText) more.getChildAt(0).findViewById(R.id.et_custom1)).setText("教师");
        // The second submit carries the phone and only the first custom field.
        click(screen.findViewById(R.id.btn_add_new_member));
        TestLogin.await(screen::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // With no name typed, the card name is expected to be 会员 followed by the phone's last four
        // digits, which here gives 会员5678.
        Map<String, Object> member = stored("13912345678");
        assertEquals("会员5678", member.get("CardName"));
        assertEquals("普通会员", member.get("LevelName"));
        // customField is stored as one JSON text. Field1 holds the typed value.
        assertTrue(Store.text(member, "customField").contains("\"Field1\":\"教师\""));
        // Field3 was never typed, so its value comes with the shop's field definitions rather than
        // from the form input.
        assertTrue(Store.text(member, "customField").contains("\"Field3\":\"门店\""));
        // Photo is the server domain joined to the stored Avatar path. The single headImages row
        // shows that a head picture was uploaded even though none was picked.
        assertEquals(server.domain() + member.get("Avatar"), member.get("Photo"));
        assertEquals(1, server.store.table("headImages").size());
    }

    /**
     * NATIVE graphics mode gives real bitmaps, so the picture widths checked below are actual
     * decoded sizes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerAMemberWithAPickedPhotoAndNoFutureBirthday() throws Exception {
        // Granting both permissions up front lets the photo picker open without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        AddNewMemberActivity screen = Robolectric.buildActivity(AddNewMemberActivity.class).setup().get();
        TestLogin.await(() -> text(screen, R.id.tv_mem_vip_level).equals("普通会员"));
        // The starting birthday text is kept so the test can prove that a refused date leaves it
        // unchanged.
        String today = text(screen, R.id.tv_mem_birthd);
        click(screen.findViewById(R.id.rel_choose_birthday));
        // A date in next year is always in the future, whatever day the test runs on.
        Taps.pickDate(screen, Calendar.getInstance().get(Calendar.YEAR) + 1, 2, 3);
        assertEquals("生日不能选择未来日期", ShadowToast.getTextOfLatestToast());
        assertEquals(today, text(screen, R.id.tv_mem_birthd));

        // The photo chain runs through three activities. The screen starts the picker, the picker
        // starts the system gallery, and each result is handed back by hand in that order.
        click(screen.findViewById(R.id.iv_member_head));
        Intent picking = shadowOf(screen).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, picking).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers JPEG bytes at the content URI so that reading the picked picture returns a
        // real 640-pixel image.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(640)));
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(screen).receiveResult(picking, Activity.RESULT_OK, result(picker));
        // Once a picture has been picked, the screen asks the system to crop it. The crop input
        // must be the 640-pixel original.
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(640, ImageIO.read(screen.getContentResolver().openInputStream(crop.getData())).getWidth());
        // The crop intent's output extra is a file URI. Writing a 200-pixel JPEG there stands in
        // for the cropper's own work before its OK result is delivered.
        Files.write(Paths.get(((Uri) crop.getParcelableExtra("output")).getPath()), jpeg(200));
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);

        type(screen, R.id.et_input_phone, "13912345679");
        click(screen.findViewById(R.id.btn_add_new_member));
        TestLogin.await(screen::isFinishing);
        Map<String, Object> member = stored("13912345679");
        // The refused future date left the birthday year at the current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), member.get("BirthdayYear"));
        // The uploaded photo, fetched from its stored URL, is the 200-pixel cropped picture, not
        // the 640-pixel original.
        assertEquals(200, ImageIO.read(new URL(Store.text(member, "Photo"))).getWidth());
        // The details screen is opened with the MemberMessage that lookup returns, in the way the
        // member list would open it.
        Activity details = Robolectric.buildActivity(ChaKanMemInfoActivity.class,
                new Intent().putExtra("memberMessage", lookup("13912345679"))).setup().get();
        ImageView head = details.findViewById(R.id.iv_mem_header);
        TestLogin.await(() -> { // Picasso hands its pictures over in batches, 200 ms apart
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // A RoundedDrawable whose source is 200 pixels wide shows that the cropped photo
            // reached the details header.
            return head.getDrawable() instanceof RoundedDrawable && ((RoundedDrawable) head.getDrawable()).getSourceBitmap().getWidth() == 200;
        });
    }

    /** A plain square picture as a JPEG file holds it. */
    private static byte[] jpeg(int size) throws Exception {
        // A new TYPE_INT_RGB image is all black, so only its size matters to the tests that read
        // it back.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void memberTabListsSearchesAndOpensDetails() {
        // register gives each member the mobile 139 followed by the card number, so card 1001 gets
        // mobile 1391001.
        register("1001", "张三");
        register("1002", "李四");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MemberFragment tab = new MemberFragment();
        // The fragment is attached straight to the host's content view, with no pager, so the
        // visibility hint is set by hand.
        tab.setUserVisibleHint(true);
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View list = tab.getView().findViewById(R.id.ultimate_recycler_view);
        TestLogin.await(() -> count(list) == 2);
        // The member registered last, 1002, is in the first row.
        assertEquals("卡号:1002", text(row(list, 0), R.id.tv_mem_no));
        ((EditText) tab.getView().findViewById(R.id.et_input_mem_info)).setText("1391001");
        // Searching by 1391001, the mobile of card 1001, narrows the list to that one member.
        click(tab.getView().findViewById(R.id.iv_search));
        TestLogin.await(() -> count(list) == 1);
        click(row(list, 0));
        // Tapping a row opens the details screen for a result and passes the member as a
        // MemberMessage extra.
        Intent detail = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("1001", ((MemberMessage) detail.getParcelableExtra("memberMessage")).getCardID());
    }

    @Test
    public void memberListFiltersAndPicksAMember() {
        register("1001", "张三");
        register("1002", "李四");
        // Card 1002 gets a balance of 80 and card 1001 keeps its registered balance, so a balance
        // filter of at least 50 separates them.
        stored("1002").put("Money", 80.0);
        // The IsSelect extra turns the list into a picker with the title 选择会员.
        Activity screen = Robolectric.buildActivity(MemListActivity.class, new Intent().putExtra("IsSelect", true)).setup().get();
        assertEquals("选择会员", text(screen.getWindow().getDecorView(), R.id.tv_title));
        click(screen.findViewById(R.id.img_plus));
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity filter = Robolectric.buildActivity(MemberShaiXuanActivity.class, asked).setup().get();
        type(filter, R.id.et_account_money, "50");
        // The balance label opens a popup list of comparisons. Item 3 is 大于等于, so the filter
        // becomes balance greater than or equal to 50.
        click(filter.findViewById(R.id.tv_account_yue));
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 3, 3);
        assertEquals("大于等于", text(filter.getWindow().getDecorView(), R.id.tv_account_yue));
        click(filter.findViewById(R.id.btn_sure));
        // The filter screen's result intent carries the conditions back to the list, which reloads
        // with them.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, result(filter));
        View list = screen.findViewById(R.id.ultimate_recycler_view);
        TestLogin.await(() -> count(list) == 1);
        click(row(list, 0));
        // In picking mode, tapping a row sets the screen's result with the chosen member under the
        // mem extra.
        assertEquals("李四", ((MemberMessage) result(screen).getParcelableExtra("mem")).getCardName());
    }

    @Test
    public void detailsShowTheMemberAndPassOnAChangedLevel() {
        register("1001", "张三");
        // The permissions are set as a comma-terminated code list before the screen is built.
        app().setPermissions("HYLB,HYLB_DZHYDJ,");
        Activity screen = Robolectric.buildActivity(ChaKanMemInfoActivity.class,
                new Intent().putExtra("memberMessage", lookup("1001"))).setup().get();
        View root = screen.getWindow().getDecorView();
        TestLogin.await(() -> text(root, R.id.tv_mem_name).equals("张三"));
        assertEquals("卡号: 1001", text(root, R.id.tv_mem_no));
        // A member registered with no expiry is shown as 永久有效.
        assertEquals("永久有效", text(root, R.id.tv_mem_card_overtime));
        // The rel4 row opens ChangeLevelActivity for a result.
        click(screen.findViewById(R.id.rel4));
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity levels = Robolectric.buildActivity(ChangeLevelActivity.class, asked).setup().get();
        ListView list = levels.findViewById(R.id.level_list);
        // The seed data holds three levels. Position 2 is the third, 金卡会员.
        TestLogin.await(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 2, 2);
        // Handing the chosen level back updates the label, saves the level on the server and sets
        // the details screen's own result to OK.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, result(levels));
        assertEquals("金卡会员", text(root, R.id.tv_mem_level));
        assertEquals("金卡会员", stored("1001").get("LevelName"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void levelScreenListsEditsAndDeletesLevels() {
        Activity screen = Robolectric.buildActivity(MemLevelActivity.class).setup().get();
        View list = screen.findViewById(R.id.level_list);
        // The level list is filled once the three seed levels have loaded.
        TestLogin.await(() -> ((RecyclerView) list).getAdapter().getItemCount() == 3);
        assertEquals("银卡会员", text(row(list, 1), R.id.name));
        // The top-up rule button starts RechargeRuleActivity without asking for a result, hence
        // getNextStartedActivity.
        click(row(list, 1).findViewById(R.id.rech_regulation));
        Intent rules = shadowOf(screen).getNextStartedActivity();
        Activity ruleScreen = Robolectric.buildActivity(RechargeRuleActivity.class, rules).setup().get();
        // Two ranges are added in turn: 100 to 500, then 50 to 600.
        for (String[] range : new String[][]{{"100", "500"}, {"50", "600"}}) {
            click(ruleScreen.findViewById(R.id.tv_title_right));
            Intent askedRule = shadowOf(ruleScreen).getNextStartedActivityForResult().intent;
            Activity addRule = Robolectric.buildActivity(AddRechargeRuleActivity.class, askedRule).setup().get();
            type(addRule, R.id.et_start, range[0]);
            type(addRule, R.id.et_end, range[1]);
            type(addRule, R.id.et_percent, "10");
            click(addRule.findViewById(R.id.btn_sure));
            shadowOf(ruleScreen).receiveResult(askedRule, Activity.RESULT_OK, result(addRule));
            // The wait holds after the first save and stays true after the second is refused, so
            // the second pass does not block. Level 2's stored rules still contain only the 100 to
            // 500 range.
            TestLogin.await(() -> Store.text(server.store.first("levels", l -> Store.text(l, "ID").equals("2")), "TopUpRules").contains("500"));
        }
        // the second range encloses the first
        assertEquals("金额重合", ShadowToast.getTextOfLatestToast());
        // iv1 on the third row opens a confirmation popup, and its btn2 confirms the deletion.
        click(row(list, 2).findViewById(R.id.iv1));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn2));
        TestLogin.await(() -> ((RecyclerView) list).getAdapter().getItemCount() == 2);
        // The delete is soft: level 3 stays in the store with IsDelete set to 1, and the list
        // drops to two rows.
        assertEquals(1, server.store.first("levels", l -> Store.text(l, "ID").equals("3")).get("IsDelete"));
    }

    @Test
    public void eachSeedLevelOpensForEditAndSaves() {
        Activity screen = Robolectric.buildActivity(MemLevelActivity.class).setup().get();
        View list = screen.findViewById(R.id.level_list);
        TestLogin.await(() -> ((RecyclerView) list).getAdapter().getItemCount() == 3);
        // Each seed level is opened through its iv2 button and saved without any change.
        for (int i = 0; i < 3; i++) {
            click(row(list, i).findViewById(R.id.iv2));
            Activity edit = Robolectric.buildActivity(AddLevelActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
            click(edit.findViewById(R.id.btn_add_new_level));
            TestLogin.await(edit::isFinishing);
        }
        // After the unchanged saves, the gold level's values come back as strings: points info 1|2
        // and discount 0.9.
        Map<String, Object> gold = server.store.first("levels", l -> Store.text(l, "ID").equals("3"));
        assertEquals("1|2", gold.get("PointInfo"));
        assertEquals("0.9", gold.get("DiscountPercent"));
    }

    @Test
    public void changeCardMovesTheMemberToTheNewCard() {
        register("1001", "张三");
        Activity screen = Robolectric.buildActivity(ChangeCardActivity.class,
                new Intent().putExtra("mem", lookup("1001"))).setup().get();
        // The original card number comes from the mem extra.
        assertEquals("原卡号:1001", text(screen.getWindow().getDecorView(), R.id.old_card));
        type(screen, R.id.new_card, "2002");
        type(screen, R.id.sure_card, "2003");
        click(screen.findViewById(R.id.btn_add_new_member));
        // A confirmation that differs from the new card number is refused locally.
        assertEquals("卡号不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.sure_card, "2002");
        click(screen.findViewById(R.id.btn_add_new_member));
        // On success the screen's result carries the new number under cardNum, and the server
        // holds a member under 2002.
        assertEquals("2002", result(screen).getStringExtra("cardNum"));
        assertNotNull(stored("2002"));
    }

    @Test
    public void changePasswordChecksTheOldOneOnTheServer() {
        register("1001", "张三");
        // A known password is set directly in the store so that the server has something to
        // compare against.
        stored("1001").put("PassWord", "111111");
        Activity screen = Robolectric.buildActivity(ChangeMemPasswordActivity.class,
                new Intent().putExtra("type", 1).putExtra("memId", "1001")).setup().get();
        type(screen, R.id.et_old_password, "999999");
        type(screen, R.id.et_new_password, "222222");
        type(screen, R.id.et_check_password, "222222");
        click(screen.findViewById(R.id.btn_change_ps));
        // The old password is checked by the server, so the refusal toast arrives asynchronously
        // and is waited for rather than read at once.
        TestLogin.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.et_old_password, "111111");
        click(screen.findViewById(R.id.btn_change_ps));
        TestLogin.await(screen::isFinishing);
        // Only after the correct old password is given does the server store the new one.
        assertEquals("222222", stored("1001").get("PassWord"));
    }

    @Test
    public void addLevelSavesANewLevel() {
        Activity screen = Robolectric.buildActivity(AddLevelActivity.class).setup().get();
        type(screen, R.id.et_act_name, "钻石会员");
        type(screen, R.id.et_sale_money, "100");
        type(screen, R.id.et_discout, "0.8");
        // The point value is derived as the end amount over the start amount: 5 divided by 10
        // gives 0.50, shown with two decimals.
        type(screen, R.id.tv_start_money, "10");
        type(screen, R.id.tv_end_money, "5");
        assertEquals("0.50", text(screen.getWindow().getDecorView(), R.id.et_point));
        // pack_change opens PackageListActivity for a result.
        click(screen.findViewById(R.id.pack_change));
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity items = Robolectric.buildActivity(PackageListActivity.class, asked).setup().get();
        // The goods popup can only open once the goods list has loaded, so the test keeps clicking
        // tv_good until a popup is showing.
        TestLogin.await(() -> {
            click(items.findViewById(R.id.tv_good));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_choose)).performItemClick(null, 0, 0);
        // Quantity 3 of the first good, 洗车, is added as one line.
        type(items, R.id.et_num, "3");
        click(items.findViewById(R.id.btn_add));
        assertEquals("洗车", text(row(items.findViewById(R.id.good_list), 0), R.id.good_name));
        click(items.findViewById(R.id.btn_sure));
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, result(items));
        // The item lines come back from the package screen and are summed up as a count of one
        // item.
        assertEquals("已选计次项目1项", text(screen.getWindow().getDecorView(), R.id.et_number));
        click(screen.findViewById(R.id.btn_add_new_level));
        TestLogin.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Map<String, Object> level = server.store.first("levels", l -> Store.text(l, "LevelName").equals("钻石会员"));
        assertEquals("0.8", level.get("DiscountPercent"));
        // The start and end amounts are stored together as 10|5.
        assertEquals("10|5", level.get("PointInfo"));
        // IsValueCard is 0 because the value-card option was never turned on.
        assertEquals(0, level.get("IsValueCard"));
        // StartCount holds the item lines as JSON text. The first good in the popup has Id 4 and
        // is stored with Qty 3.
        assertTrue(Store.text(level, "StartCount").contains("\"Id\":\"4\",\"Qty\":\"3\""));
    }

    /** The phone's contacts, as the contacts provider answers a phone-number query. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the requested projection, and each row supplies two values: a name,
            // then a number.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The number is written with dashes, so the import must strip them. The member is
            // stored as 13800001111.
            cursor.addRow(new Object[]{"李四", "138-0000-1111"});
            cursor.addRow(new Object[]{"王五", "13800002222"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns no URI, and delete and update report zero rows.
         */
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
        // The level list is cleared so that the import screen must fetch it again. The await below
        // waits for that fetch.
        app().setLevelInfos(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers the fake provider under the contacts authority so that the screen's contact
        // query reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity screen = Robolectric.buildActivity(PiLiangImportActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_contact);
        TestLogin.await(() -> app().getLevelInfos() != null);
        // Both fake contacts are listed.
        assertEquals(2, list.getAdapter().getCount());
        // Importing with no contact ticked is refused with a toast.
        click(screen.findViewById(R.id.btn_import));
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        // Only the first contact, 李四, is ticked.
        list.performItemClick(null, 0, 0);
        click(screen.findViewById(R.id.btn_import));
        TestLogin.await(screen::isFinishing);
        // The ticked contact becomes a member keyed by its digits alone, named after the contact
        // and given the default level. The unticked 王五 is not stored.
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
        // The adapter sits on the inner mRecyclerView of UltimateRecyclerView, so the cast is
        // needed to count its items.
        TestLogin.await(() -> ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) list).mRecyclerView.getAdapter().getItemCount() >= 2);
        // The newest member, 1002, comes first, so row 1 is 1001.
        assertEquals("李四", text(row(list, 0), R.id.tv_mem_name));
        // Confirming with no member ticked is refused.
        click(screen.findViewById(R.id.btn_add_new_member));
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());
        click(row(list, 1));
        click(screen.findViewById(R.id.btn_add_new_member));
        Intent picked = result(screen);
        // The result carries parallel mobile and card lists. Ticking one row yields one entry in
        // each.
        assertEquals(1, picked.getStringArrayListExtra("mobile").size());
        assertEquals("1391001", picked.getStringArrayListExtra("mobile").get(0));
        assertEquals("1001", picked.getStringArrayListExtra("card").get(0));
    }
}
