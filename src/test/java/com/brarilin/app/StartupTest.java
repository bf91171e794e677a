/*
 * Checks, under Robolectric, that the manifest's application class starts and fills its shared
 * state. It also checks that a login through StubServer stores the login data. Finally, it checks
 * that SmartClient reports both a server-side error and an unreachable server through onFailure.
 */
package com.brarilin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.reponse.impl.LoginResult;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The application starts from the manifest and reaches the server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void applicationStartsFromTheManifest() {
        // The manifest's application must be a GlobalApplication, and the shared NaKeApplication
        // instance must have its lists and maps filled once it has started.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApplication);
        NaKeApplication app = NaKeApplication.getInstance();
        assertNotNull(NaKeApplication.getSelectedList());
        // Only the scheme is checked, so any https domain passes.
        assertTrue(SmartClient.getInstance().getDomain().startsWith("https://"));
        assertEquals(7, app.getMyMap().size());
        assertEquals(Integer.valueOf(R.mipmap.packge), app.getOtherMap().get("套餐设置"));
    }

    @Test
    public void loginReachesTheCallbackWithTheLoginData() throws Exception {
        StubServer server = TestLogin.loggedIn();
        // The finally block stops the server even when an assertion fails.
        try {
            assertEquals("10001", NaKeApplication.getInstance().getLoginInfo().getCompCode());
            assertEquals("admin", NaKeApplication.getInstance().getLoginInfo().getAccountName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void failuresComeBackThroughOnFailure() throws Exception {
        StubServer server = TestLogin.loggedIn();
        // A one-element array lets the anonymous callback write a result the test can read,
        // because locals captured by the callback must be effectively final.
        final String[] message = {null};
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", TestLogin.COMP_CODE);
        param.put("MasterAccount", DESEncryption.encrypt("admin"));
        param.put("IsPass", DESEncryption.encrypt("1"));
        param.put("PassWord", DESEncryption.encrypt("wrong"));
        SmartCallback<LoginResult> callback = new SmartCallback<LoginResult>() {
            @Override
            public void onSuccess(int statusCode, LoginResult result) {
                message[0] = "success";
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                message[0] = msg;
            }
        };
        String url = HttpUrlConstant.Interface() + HttpUrlConstant.Login();
        SmartClient.post(url, param, callback, LoginResult.class);
        // Waits until either callback has written a message; a success would write "success" and
        // fail the assertion below.
        TestLogin.await(() -> message[0] != null);
        assertEquals("用户名或密码错误", message[0]);

        // With the server stopped, the same request must end in onFailure with the timeout text.
        server.stop();
        // Reset so that the wait below only ends on the second call's result.
        message[0] = null;
        SmartClient.post(url, param, callback, LoginResult.class);
        TestLogin.await(() -> message[0] != null);
        assertEquals("请求超时，请稍后再试!", message[0]);
    }
}
