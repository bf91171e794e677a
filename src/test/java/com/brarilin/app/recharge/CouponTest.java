/*
 * Tests the coupon list and the coupon form against the stub server from TestLogin, with the
 * coupon permission codes set in setUp before any screen is built. The list starts the form for a
 * result. form() only peeks at that request, which leaves it queued, so that back() can later take
 * the same intent and hand the form's result code and intent to the list. For that reason form()
 * must run before back() for each form. Stored coupons are read, and in one test changed, directly
 * in server.store.
 */
package com.brarilin.app.recharge;

import static com.brarilin.app.Taps.click;
import static com.brarilin.app.recharge.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarilin.app.R;
import com.brarilin.app.Taps;
import com.brarilin.app.TestLogin;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.CouponActivity;
import com.brarilin.app.ui.NewCouponActivity;
import com.brarilin.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The coupon list, a new coupon and editing it, each behind its permission. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends TestLogin {
    @Before
    public void setUp() throws Exception {
        // The permission codes must be in place before an activity is built, because the screens
        // check them.
        NaKeApplication.getInstance().setPermissions("YHQSZ,YHQSZ_XZ,YHQSZ_XG,");
    }

    /** The coupon form the list started. */
    static NewCouponActivity form(CouponActivity list) {
        // Peeking leaves the request queued for back() to take.
        Intent started = shadowOf(list).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(NewCouponActivity.class, started).setup().get();
    }

    /** Hands the form's answer back to the list. */
    static void back(CouponActivity list, NewCouponActivity form) {
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        // The list receives the form's real result code and intent, not a made-up OK result.
        shadowOf(list).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void addThenEditACoupon() {
        CouponActivity list = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // With no coupons stored, the list reports 暂无优惠劵.
        TestLogin.await(() -> "暂无优惠劵".equals(Screens.toast()));
        click(list, R.id.img_plus);
        NewCouponActivity form = form(list);
        type(form, R.id.et_input_name, "满100减10");
        type(form, R.id.et_money, "10");
        click(form, R.id.rel_start);
        // pickDate months count from zero: month 11 with day 31 is stored as 2099-12-31.
        Taps.pickDate(form, 2024, 0, 1);
        click(form, R.id.rel_end);
        Taps.pickDate(form, 2099, 11, 31);
        type(form, R.id.et_limit, "100");
        type(form, R.id.et_number, "50");
        type(form, R.id.et_msg, "凭此券满100减10");
        click(form, R.id.btn_add_new_coupon);
        TestLogin.await(form::isFinishing);
        assertEquals("添加成功", Screens.toast());
        Map<String, Object> coupon = server.store.table("coupons").get(0);
        assertEquals("2099-12-31", Store.text(coupon, "EndTime"));
        assertEquals(1.0, Store.number(coupon, "Type"), 0);
        // The stored coupon is edited directly to a validity of 7 days after collection. The list
        // and the edit form then show a relative period, which the form offers no way to enter.
        coupon.put("TimeType", 3);
        coupon.put("Day", 7);

        // Returning the form's OK result makes the list reload.
        back(list, form);
        RecyclerView rows = list.findViewById(R.id.coupon_list);
        TestLogin.await(() -> Screens.texts(list).contains("满100减10"));
        // The limit of 100 is shown as 100.0 in the usage line.
        assertTrue(Screens.texts(list).contains("订单满100.0即可使用"));

        // iv2 on the first row opens the same form in edit mode.
        click(rows.getChildAt(0).findViewById(R.id.iv2));
        NewCouponActivity edit = form(list);
        assertEquals("修改优惠劵", Taps.text(edit, R.id.tv_title));
        // The amount can't be changed when a coupon is edited.
        assertFalse(edit.findViewById(R.id.et_money).isEnabled());
        assertEquals("领取后7日内有效", Taps.text(edit, R.id.tv_time));
        type(edit, R.id.et_number, "80");
        click(edit, R.id.btn_add_new_coupon);
        TestLogin.await(edit::isFinishing);
        assertEquals("修改成功", Screens.toast());
        // The update applies to the same record: Number becomes 80, the TimeType 3 that was set
        // earlier survives, and there is still only one coupon.
        assertEquals(80.0, Store.number(coupon, "Number"), 0);
        assertEquals(3.0, Store.number(coupon, "TimeType"), 0);
        assertEquals(1, server.store.table("coupons").size());
    }

    @Test
    public void aCouponNeedsAName() {
        CouponActivity list = Robolectric.buildActivity(CouponActivity.class).setup().get();
        click(list, R.id.img_plus);
        NewCouponActivity form = form(list);
        click(form, R.id.btn_add_new_coupon);
        // A submit without a name is refused before any request is sent, so the coupons table
        // stays empty.
        assertEquals("请输入优惠劵名称", Screens.toast());
        assertTrue(server.store.table("coupons").isEmpty());
    }
}
