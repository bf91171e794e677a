/*
 * A Robolectric test of password recovery by SMS. The phone screen asks the StubServer for a code
 * and reads the newest code from the server's store. It passes the phone number on in an intent to
 * the new-password screen, and then checks that the password stored for the admin operator has
 * changed.
 */
package com.brarilin.app.start;

import static com.brarilin.app.start.Ui.click;
import static com.brarilin.app.start.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.AddPassWordctivity;
import com.brarilin.app.ui.ForgetPasswordActivity;
import com.brarilin.stub.Store;
import com.brarilin.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Password recovery by SMS code: the code the server sends, then the new password for that phone. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

    /**
     * The newest row of the stub's smsCodes table; if the table is empty, get(-1) throws.
     */
    static String lastCode(StubServer server) {
        List<Map<String, Object>> codes = server.store.table("smsCodes");
        return Store.text(codes.get(codes.size() - 1), "Code");
    }

    @Test
    public void forgetPasswordScreenHandsTheVerifiedPhoneToTheNewPassword() throws Exception {
        StubServer server = TestLogin.server();
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(a, R.id.et_input_phone_num, "13800000000");
        click(a, R.id.btn_get_code);
        // The button's countdown label shows that the request went out and a code row now exists.
        TestLogin.await(() -> Ui.text(a, R.id.btn_get_code).endsWith("s重新获取"));
        type(a, R.id.et_check_code, lastCode(server));
        click(a, R.id.btn_change_ps);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("13800000000", next.getStringExtra("phone"));

        AddPassWordctivity b = Robolectric.buildActivity(AddPassWordctivity.class, next).setup().get();
        type(b, R.id.et_pass, "654321");
        type(b, R.id.et_pass2, "654321");
        click(b, R.id.tv_next);
        TestLogin.await(b::isFinishing);
        // The new password is read back from the operator row whose MasterAccount is admin.
        assertEquals("654321", server.store.first("operators", o -> Store.text(o, "MasterAccount").equals("admin")).get("Password"));
        server.stop();
    }
}
