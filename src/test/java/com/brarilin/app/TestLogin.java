package com.brarilin.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.GeneralKeyResult;
import com.brarilin.app.http.reponse.impl.LoginResult;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.stub.StubServer;

import org.junit.After;
import org.junit.Before;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Test helper: a stub server for the app, and the seed company's admin logged in as RegisterSuccessActivity does it.
 * A test class that extends it gets that logged-in server for each test, stopped after it.
 */
public abstract class TestLogin {
    public static final String COMP_CODE = "10001";
    protected StubServer server;

    @Before
    public void logIn() throws Exception {
        server = loggedIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the stub server and points the app's SmartClient at it. */
    public static StubServer server() throws Exception {
        StubServer server = StubServer.start(0);
        SmartClient.getInstance().setDomain(server.domain());
        return server;
    }

    /** Starts the stub server and logs the seed admin in: GeneralKey, then Login, as the app does. */
    public static StubServer loggedIn() throws Exception {
        StubServer server = server();
        HashMap<String, String> key = new HashMap<>();
        key.put("CompCode", COMP_CODE);
        final boolean[] done = {false};
        SmartClient.post(HttpUrlConstant.GeneralKey(), key, new SmartCallback<GeneralKeyResult>() {
            @Override
            public void onSuccess(int statusCode, GeneralKeyResult result) {
                NaKeApplication.setAppKey(result.getData());
                HashMap<String, String> param = new HashMap<>();
                param.put("CompCode", COMP_CODE);
                param.put("MasterAccount", DESEncryption.encrypt("admin"));
                param.put("IsPass", DESEncryption.encrypt("1"));
                param.put("PassWord", DESEncryption.encrypt("123456"));
                SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.Login(), param, new SmartCallback<LoginResult>() {
                    @Override
                    public void onSuccess(int statusCode, LoginResult result) {
                        NaKeApplication.getInstance().setLoginInfo(result.getData());
                        NaKeApplication.getInstance().setOperatorMessages(result.getRows());
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        throw new AssertionError(message);
                    }
                }, LoginResult.class);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                throw new AssertionError(message);
            }
        }, GeneralKeyResult.class);
        await(() -> done[0]);
        return server;
    }

    /** Idles the main looper until the condition holds (answers from the server arrive on it), at most 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
