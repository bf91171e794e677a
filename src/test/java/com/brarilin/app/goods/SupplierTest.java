package com.brarilin.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.SupplierChangeActivity;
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

/** Issue 6, job 9: suppliers, added and checked through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SupplierTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void addSupplierNeedsItsFieldsThenSaves() {
        Activity a = Robolectric.buildActivity(SupplierChangeActivity.class,
                new Intent().putExtra("IsAdd", true)).setup().get();
        assertEquals("新增供应商信息", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        type(a, R.id.su_name, "华东饮品");
        type(a, R.id.et_phone, "13900000001");
        click(a, R.id.btn_add_new_member);
        assertEquals("请输入供应商地址", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("suppliers").isEmpty());

        type(a, R.id.et_address, "杭州");
        type(a, R.id.et_link_person, "李经理");
        click(a, R.id.btn_add_new_member);
        TestLogin.await(a::isFinishing);
        Map<String, Object> s = server.store.table("suppliers").get(0);
        assertEquals("华东饮品", Store.text(s, "Name"));
        assertEquals("李经理", Store.text(s, "SupplierLink"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
