/*
 * Checks the account screens against the stub server's seed data: shop details, feedback and its
 * list, customer service with its dial intent, the profile edit, and the server-address screen.
 * logIn gives each test a freshly logged-in stub server and stop shuts it down, so each test sees
 * its own store.
 */
package com.brarilin.app.start;

import static com.brarilin.app.start.Ui.click;
import static com.brarilin.app.start.Ui.text;
import static com.brarilin.app.start.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.CustomerServiceActivity;
import com.brarilin.app.ui.JianyiActivity;
import com.brarilin.app.ui.LuckActivity;
import com.brarilin.app.ui.ShopDetailActivity;
import com.brarilin.app.ui.UserInfoActivity;
import com.brarilin.app.ui.YijianActivity;
import com.brarilin.stub.Store;
import com.brarilin.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The "my" tab's screens: shop details, feedback, customer service, profile; the server address. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Set in logIn before each test; tests read its store to check what the screens sent.
     */
    StubServer server;

    @Before
    public void logIn() throws Exception {
        server = TestLogin.loggedIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Map<String, Object> admin() {
        // The operator row whose MasterAccount is admin, the same account that the profile screen
        // shows.
        return server.store.first("operators", o -> Store.text(o, "MasterAccount").equals("admin"));
    }

    @Test
    public void shopDetailShowsTheLoginData() {
        ShopDetailActivity a = Robolectric.buildActivity(ShopDetailActivity.class).setup().get();
        // Each field is compared with the stub's seeded company code, shop name, shop and expiry
        // values.
        assertEquals("10001", text(a, R.id.tv_qiye));
        assertEquals("示例会员店", text(a, R.id.tv_name));
        assertEquals("总店", text(a, R.id.tv_shop));
        assertEquals("2099-12-31", text(a, R.id.tv_limitTime));
    }

    @Test
    public void feedbackIsStoredAndListed() {
        JianyiActivity a = Robolectric.buildActivity(JianyiActivity.class).setup().get();
        type(a, R.id.et_leirong, "希望增加报表");
        click(a, R.id.bt_tijiao);
        // Submitting finishes the screen after the server answers, and the stored row's Context
        // field holds the typed text.
        TestLogin.await(a::isFinishing);
        assertEquals("意见提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加报表", server.store.table("feedback").get(0).get("Context"));

        YijianActivity list = Robolectric.buildActivity(YijianActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list_yijian);
        // The feedback list loads asynchronously; its single row shows the question and a pending
        // result behind their labels.
        TestLogin.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("反馈的问题: 希望增加报表", text(Ui.row(rows, 0), R.id.tv_show_question));
        assertEquals("反馈结果: 待处理", text(Ui.row(rows, 0), R.id.tv_feedback_result));
    }

    @Test
    public void customerServiceShowsTheServiceDataAndDials() {
        CustomerServiceActivity a = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        assertEquals("客服小王", text(a, R.id.name));
        click(a, R.id.phone);
        // Tapping the phone starts a dial intent, not a call, with the tel: URI of the service
        // number.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void profileEditReachesTheServer() {
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("admin", text(a, R.id.et_user_account));
        type(a, R.id.et_user_name, "王店长");
        type(a, R.id.et_user_phone, "13900000001");
        click(a, R.id.btn_sure);
        TestLogin.await(a::isFinishing);
        // The edit reaches both the server's operator row and the app's cached login info.
        assertEquals("王店长", admin().get("MasterName"));
        assertEquals("13900000001", NaKeApplication.getInstance().getLoginInfo().getMobile());
    }

    @Test
    public void serverAddressIsSetWhenValidAndRefusedWhenNot() {
        LuckActivity a = Robolectric.buildActivity(LuckActivity.class).setup().get();
        type(a, R.id.et_url, "127.0.0.1:9");
        type(a, R.id.et_prefix, "/api/");
        click(a, R.id.bt_save);
        assertEquals("http://127.0.0.1:9/api/", SmartClient.getInstance().getDomain());
        assertTrue(a.isFinishing());

        LuckActivity b = Robolectric.buildActivity(LuckActivity.class).setup().get();
        // A space inside the host is refused with a toast, and the domain from the first save
        // stays because SmartClient is one shared instance.
        type(b, R.id.et_url, "127.0.0.1 :9");
        click(b, R.id.bt_save);
        assertEquals(" 输入的域名地址格式不正确 ！", ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.1:9/api/", SmartClient.getInstance().getDomain());
    }
}
