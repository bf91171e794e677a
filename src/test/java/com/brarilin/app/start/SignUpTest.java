/*
 * Robolectric tests of the new-shop flows against a StubServer, which is started before each test
 * and stopped after it. LoginTest's launch() and logIn(), and PasswordRecoveryTest.lastCode, give
 * the common steps. Each test works through its screens, reading what comes up from the latest
 * popup window, alert dialog or started intent. It then checks what the server's store and
 * NaKeApplication hold at the end.
 */
package com.brarilin.app.start;

import static com.brarilin.app.start.Ui.click;
import static com.brarilin.app.start.Ui.text;
import static com.brarilin.app.start.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.FirstUseActivity;
import com.brarilin.app.ui.FreeRegisterActivity;
import com.brarilin.app.ui.HomeActivity;
import com.brarilin.app.ui.RegisterSuccessActivity;
import com.brarilin.stub.Store;
import com.brarilin.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A new shop signs up, completes its company information, and a forgotten password is reset. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        // The app key is set to the stub's default before the server starts, so the app and the
        // server use the same key.
        NaKeApplication.setAppKey(StubServer.DEFAULT_KEY);
        server = TestLogin.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Robolectric's record of the last popup window shown in the application; both the industry
     * list and the forgot-password views are read from it.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The first companies row in the stub's store whose CompCode equals code.
     */
    private Map<String, Object> company(String code) {
        return server.store.first("companies", c -> Store.text(c, "CompCode").equals(code));
    }

    @Test
    public void aShopSignsUpAndItsAdminIsLoggedIn() throws Exception {
        Activity login = LoginTest.launch();
        click(login, R.id.tv_register);
        Intent register = shadowOf(login).getNextStartedActivity();
        FreeRegisterActivity a = Robolectric.buildActivity(FreeRegisterActivity.class, register).setup().get();
        type(a, R.id.edt_name, "张三");
        type(a, R.id.edt_phone, "13911112222");
        click(a, R.id.btn_get_code);
        // The countdown label shows that the code was sent, so lastCode finds it.
        TestLogin.await(() -> text(a, R.id.btn_get_code).endsWith("s后重新发送"));
        type(a, R.id.edt_code, PasswordRecoveryTest.lastCode(server));
        click(a, R.id.next_bu);
        TestLogin.await(a::isFinishing);
        // The new company is stored under the phone number as its code, and it is marked as having
        // no company information yet.
        assertEquals("0", company("13911112222").get("IsCompInfo"));

        RegisterSuccessActivity b = Robolectric.buildActivity(RegisterSuccessActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("13911112222", text(b, R.id.tv_qiye));
        click(b, R.id.textView2);
        TestLogin.await(b::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        // After the success screen, the app's login is the new shop's: its code is the phone
        // number and its name is the name typed.
        assertEquals("13911112222", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        assertEquals("张三", NaKeApplication.getInstance().getLoginInfo().getCompName());
    }

    @Test
    public void companyInformationIsCompletedAfterTheLogin() throws Exception {
        // Marking the company's information as incomplete makes the login lead to FirstUseActivity
        // instead of home.
        company("10001").put("IsCompInfo", "0");
        Intent next = LoginTest.logIn(LoginTest.launch(), "123456", false);
        assertEquals(FirstUseActivity.class.getName(), next.getComponent().getClassName());

        FirstUseActivity a = Robolectric.buildActivity(FirstUseActivity.class, next).setup().get();
        click(a, R.id.rel_choose_hangye);
        ListView industries = popup().getContentView().findViewById(R.id.lv_choose);
        // Picks the item at position 1 of the industry popup, which the store must later hold as
        // 餐饮美食.
        industries.performItemClick(null, 1, 1);
        click(a, R.id.rel_choose_addr);
        // Confirms the address picker's dialog with its wheels left at their first entries; this
        // yields the address checked below.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("北京市北京市东城区", text(a, R.id.tv_mem_addr));
        type(a, R.id.et_input_detail, "长安街1号");
        // The company code is changed here, so the company is looked up afterwards under shifan,
        // not 10001.
        type(a, R.id.et_input_code, "shifan");
        click(a, R.id.do_pay);
        TestLogin.await(a::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> comp = company("shifan");
        assertEquals("1", comp.get("IsCompInfo"));
        assertEquals("餐饮美食", comp.get("Industry"));
        assertEquals("北京市北京市东城区长安街1号", comp.get("Address"));
    }

    @Test
    public void aForgottenPasswordIsResetFromTheLoginScreen() throws Exception {
        Activity login = LoginTest.launch();
        click(login, R.id.tv_forget);
        // The forgot-password form is a popup on the login screen, not an activity, so its fields
        // are set through the popup's content view.
        View forget = popup().getContentView();
        ((android.widget.TextView) forget.findViewById(R.id.et_phone)).setText("13800000000");
        click(forget.findViewById(R.id.tv_get_code));
        TestLogin.await(() -> text(forget, R.id.tv_get_code).endsWith("s后重新发送"));
        ((android.widget.TextView) forget.findViewById(R.id.et_code)).setText(PasswordRecoveryTest.lastCode(server));
        click(forget.findViewById(R.id.tv_next));

        // Moving to the next step shows a second popup with the new-password fields.
        View pass = popup().getContentView();
        ((android.widget.TextView) pass.findViewById(R.id.et_pass)).setText("abcdef");
        ((android.widget.TextView) pass.findViewById(R.id.et_pass2)).setText("abcdef");
        click(pass.findViewById(R.id.tv_next));
        TestLogin.await(() -> "密码修改成功，请用新密码登录".equals(ShadowToast.getTextOfLatestToast()));
        // The same login screen, still open, must now accept the new password and lead home.
        assertEquals(HomeActivity.class.getName(), LoginTest.logIn(login, "abcdef", false).getComponent().getClassName());
    }
}
