/*
 * Sends a coupon SMS end to end. The test seeds a coupon, answers the member chooser with two
 * mobiles and two cards, and checks that sending without text is refused. It then walks the
 * message chooser into the coupon list and back, and sends. Each started screen is built from its
 * captured intent, and its result is handed back by hand to the screen that started it.
 */
package com.brarilin.app.recharge;

import static com.brarilin.app.Taps.click;
import static com.brarilin.app.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.ChooseVoucherActivity;
import com.brarilin.app.ui.MoListActivity;
import com.brarilin.app.ui.ShortMessageActivity;
import com.brarilin.stub.Store;
import com.brarilin.stub.StubServer;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** An SMS with a coupon to the chosen members. */
@RunWith(RobolectricTestRunner.class)
public class ShortMessageTest {
    @Test
    public void sendACouponToChosenMembers() throws Exception {
        StubServer server = TestLogin.loggedIn();
        try {
            Map<String, Object> coupon = server.store.insert("coupons", new LinkedHashMap<>(Map.of("Id", "V1", "CompID", "1",
                    "Title", "满100减10", "Money", 10, "Type", 1, "TimeType", 1, "MinOrder", 100, "Message", "凭此券满100减10", "SendNum", 0)));
            ShortMessageActivity screen = Robolectric.buildActivity(ShortMessageActivity.class).setup().get();
            click(screen, R.id.rel_choose_mem);
            // The mobile and card lists line up by index, and the label counts the two picked
            // members.
            Screens.answer(screen, new Intent().putExtra("mobile", new ArrayList<>(Arrays.asList("13900000001", "13900000002")))
                    .putExtra("card", new ArrayList<>(Arrays.asList("A001", "B002"))));
            assertEquals("已选2人", text(screen, R.id.tv_mem_count));
            click(screen, R.id.btn_send);
            assertEquals("请输入短信内容", Screens.toast());

            click(screen, R.id.rel_choose_msg);
            Intent toMoList = shadowOf(screen).getNextStartedActivityForResult().intent;
            MoListActivity moList = Robolectric.buildActivity(MoListActivity.class, toMoList).setup().get();
            click(moList, R.id.rel_youmo);
            Intent toVoucher = shadowOf(moList).getNextStartedActivityForResult().intent;
            ChooseVoucherActivity voucher = Robolectric.buildActivity(ChooseVoucherActivity.class, toVoucher).setup().get();
            RecyclerView rows = ((UltimateRecyclerView) voucher.findViewById(R.id.coupon_list)).mRecyclerView;
            TestLogin.await(() -> rows.getChildCount() > 0);
            click(rows.getChildAt(0));
            click(voucher, R.id.tv_title_right);
            // Results go back innermost first: the coupon choice reaches the message chooser, and
            // that screen's own result then fills the SMS text with the coupon's Message.
            shadowOf(moList).receiveResult(toVoucher, shadowOf(voucher).getResultCode(), shadowOf(voucher).getResultIntent());
            shadowOf(screen).receiveResult(toMoList, shadowOf(moList).getResultCode(), shadowOf(moList).getResultIntent());
            assertEquals("凭此券满100减10", text(screen, R.id.et_msg));

            click(screen, R.id.btn_send);
            TestLogin.await(() -> "发送成功".equals(Screens.toast()));
            // There is one message row per recipient, in the order given, and the coupon's SendNum
            // rises from 0 by one per recipient to 2.
            assertEquals(2, server.store.table("messages").size());
            assertEquals("B002", Store.text(server.store.table("messages").get(1), "CardID"));
            assertEquals(2.0, Store.number(coupon, "SendNum"), 0);
        } finally {
            server.stop();
        }
    }
}
