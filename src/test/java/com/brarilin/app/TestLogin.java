package com.brarilin.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.GeneralKeyResult;
import com.brarilin.app.http.reponse.impl.LoginResult;
import com.brarilin.app.manager.NaKeApplication;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Logs in as the seed's admin through the app's calls, as RegisterSuccessActivity does. */
public final class TestLogin {
    private TestLogin() {
    }

    public static void login() {
        boolean[] done = {false};
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", "10001");
        SmartClient.post(HttpUrlConstant.GeneralKey(), param, new SmartCallback<GeneralKeyResult>() {
            @Override
            public void onSuccess(int statusCode, GeneralKeyResult result) {
                NaKeApplication.setAppKey(result.getData());
                done[0] = true;
            }

            @Override
            public void onFailure(int statusCode, String message) {
                throw new AssertionError(message);
            }
        }, GeneralKeyResult.class);
        idleUntil(() -> done[0]);
        param.put("MasterAccount", DESEncryption.encrypt("admin"));
        param.put("IsPass", DESEncryption.encrypt("1"));
        param.put("PassWord", DESEncryption.encrypt("123456"));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.Login(), param, new SmartCallback<LoginResult>() {
            @Override
            public void onSuccess(int statusCode, LoginResult result) {
                NaKeApplication.getInstance().setLoginInfo(result.getData());
                NaKeApplication.getInstance().setOperatorMessages(result.getRows());
            }

            @Override
            public void onFailure(int statusCode, String message) {
                throw new AssertionError(message);
            }
        }, LoginResult.class);
        idleUntil(() -> NaKeApplication.getInstance().getLoginInfo() != null);
    }

    /** Idles the main looper until the condition holds (OkHttp answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
