/*
 * Robolectric tests that drive the login screen against a StubServer, which is started before each
 * test and stopped after it. launch() looks up the launcher activity in the manifest and builds it
 * with the launcher's intent. logIn fills in the form, taps the login button, waits for the screen
 * to finish and returns the intent it started. The tests then check the login data the app holds
 * through NaKeApplication.getInstance(), and the screen the login leads to.
 */
package com.brarilin.app.start;

import static com.brarilin.app.start.Ui.click;
import static com.brarilin.app.start.Ui.text;
import static com.brarilin.app.start.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.HomeActivity;
import com.brarilin.app.ui.LoginActivity;
import com.brarilin.app.ui.SheZhiActivity;
import com.brarilin.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the launcher; the checks of the login screen; auto-login; the restore of a lost login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Replaced for each test by start() and stopped by stop(), so no test sees another test's
     * server.
     */
    StubServer server;

    @Before
    public void start() throws Exception {
        server = TestLogin.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The activity the manifest's launcher names, started as the launcher starts it. */
    static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers the launcher intent; if the manifest names none,
        // get(0) throws.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        // setClassName makes the intent explicit while it keeps the MAIN action and LAUNCHER
        // category, and setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                main.setClassName(main.getPackage(), name)).setup().get();
    }

    /** Types the login and taps 登录; returns the screen the login then starts. */
    static Intent logIn(Activity login, String password, boolean remember) {
        type(login, R.id.et_comp_code, "10001");
        type(login, R.id.et_account, "admin");
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb_remember)).setChecked(remember);
        ((CheckBox) login.findViewById(R.id.cb_auto)).setChecked(remember);
        click(login, R.id.btn_login);
        // The login answer arrives asynchronously, and the screen finishes only once it has
        // handled that answer, so the test waits on isFinishing before it reads the started
        // intent.
        TestLogin.await(login::isFinishing);
        // Robolectric gives null here if no activity was started, and each call takes the intent
        // off its queue.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void loginFromTheLauncherReachesTheHomeTab() throws Exception {
        // A number that is set only in the stub's first operator row, so the check below shows the
        // mobile number comes from the server's answer.
        server.store.table("operators").get(0).put("Mobile", "13900000009");
        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        Intent next = logIn(login, "123456", false);
        assertEquals("13900000009", NaKeApplication.getInstance().getLoginInfo().getMobile());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The level infos are still null right after the login, so the test waits for them before
        // it counts the three.
        TestLogin.await(() -> NaKeApplication.getInstance().getLevelInfos() != null);
        assertEquals(3, NaKeApplication.getInstance().getLevelInfos().size());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The home tab's colour and its first menu cell are checked only after the permission
        // string holds "HYDJ,".
        TestLogin.await(() -> NaKeApplication.getInstance().getPermissions().contains("HYDJ,"));
        assertEquals(Color.parseColor("#eb6877"), ((TextView) home.findViewById(R.id.tv_first_page)).getCurrentTextColor());
        assertEquals("会员登记", text(Ui.row(home.findViewById(R.id.menu_grid), 0), R.id.tv1));
    }

    @Test
    public void loginRefusesAnEmptyPasswordAndAWrongOne() throws Exception {
        Activity login = launch();
        type(login, R.id.et_comp_code, "10001");
        type(login, R.id.et_account, "admin");
        // With no password typed, the error appears on the field as soon as the button is tapped,
        // so no wait is needed.
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ((EditText) login.findViewById(R.id.et_password)).getError().toString());

        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        // The wrong password needs the server's answer, so the test waits for its toast, and the
        // screen must then still be open with nothing started.
        TestLogin.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void autoLoginAfterARestartButNotAfterLogout() throws Exception {
        logIn(launch(), "123456", true);

        Activity restarted = launch();
        // The relaunched screen logs in by itself from what was saved, with nothing typed, and
        // finishes.
        TestLogin.await(restarted::isFinishing);
        Intent next = shadowOf(restarted).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        SheZhiActivity settings = Robolectric.buildActivity(SheZhiActivity.class).setup().get();
        click(settings, R.id.btn_safe_exit);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        Activity afterLogout = launch();
        // Runs any pending work on the main thread, so an auto-login that was still queued would
        // have finished the screen before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(afterLogout.isFinishing());
        // After logout the account name is kept but the password is empty.
        assertEquals("", text(afterLogout, R.id.et_password));
        assertEquals("admin", text(afterLogout, R.id.et_account));
    }

    @Test
    public void lostLoginIsRestored() throws Exception {
        Intent next = logIn(launch(), "123456", false);
        String key = NaKeApplication.getAppKey();
        // Clears the login info, the operator messages and the app key, so the home screen has to
        // restore all three when it is created.
        NaKeApplication.getInstance().setLoginInfo(null);
        NaKeApplication.getInstance().setOperatorMessages(null);
        NaKeApplication.setAppKey("YOUR_APP_KEY");

        Robolectric.buildActivity(HomeActivity.class, next).setup();
        assertEquals("admin", NaKeApplication.getInstance().getLoginInfo().getAccountName());
        assertEquals(2, NaKeApplication.getInstance().getOperatorMessages().getMoneyPrecision());
        // The restored key must equal the one from before, not the value put in its place.
        assertEquals(key, NaKeApplication.getAppKey());
    }
}
