package com.brarilin.app.recharge;

import static com.brarilin.app.Taps.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.Taps;
import com.brarilin.app.TestLogin;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.ui.PayActivity;
import com.brarilin.app.ui.ShaiXuanActivity;
import com.brarilin.stub.StubServer;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Test helpers of the recharge area: texts on screen, answering a started screen, paying (taps: Taps). */
final class Screens {
    private Screens() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        // Runs what the change posted to the main thread, so recalculated texts can be read right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under the view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only the TextView's own visibility is checked, not its parents'. Buttons and EditTexts
        // are TextViews too, so their text is included.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static String toast() {
        // Returns only the latest toast, or null if none was shown. Callers compare with
        // expected.equals(toast()), which is null-tolerant.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Pays the cash on the PayActivity the intent starts and waits until it finishes. */
    static void payCash(Intent intent, String cash) {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Cash is chosen before the amount is typed.
        click(pay, R.id.cash_rel);
        type(pay, R.id.now_pay, cash);
        click(pay, R.id.do_pay);
        TestLogin.await(pay::isFinishing);
    }

    /** Answers the screen the activity started last with RESULT_OK and the given data. */
    static Intent answer(Activity a, Intent data) {
        // Takes the next started intent from the queue. If nothing was started, reading .intent
        // throws.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** A member of the seed company's default level, put straight into the server's store. */
    static Map<String, Object> member(StubServer server, String card, double money, double point) {
        // The card is woven into ID and Mobile; for example, "A001" gives "mA001" and "139A001".
        // Tests read the balances from the returned map.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", "m" + card);
        m.put("CompID", "1");
        m.put("CardID", card);
        m.put("CardName", "会员" + card);
        m.put("Mobile", "139" + card);
        m.put("PassWord", "888888");
        m.put("State", 0);
        m.put("Money", money);
        m.put("Point", point);
        m.put("LevelID", "1");
        m.put("LevelName", "普通会员");
        m.put("DiscountPercent", "1");
        m.put("PointPercent", "1");
        m.put("IsPointCard", "1");
        m.put("ShopID", "1");
        m.put("ShopName", "总店");
        return server.store.insert("members", m);
    }

    /** Answers the member picker the screen started (MemListActivity) with the member, as its list hands it back. */
    static void pickMember(Activity a, Map<String, Object> member) {
        // The member goes back as a MemberMessage under the "mem" extra.
        answer(a, new Intent().putExtra("mem", bean(member, MemberMessage.class)));
    }

    /** A bean as the app reads it from the server's JSON. */
    static <T> T bean(Map<String, Object> row, Class<T> type) {
        Gson gson = new Gson();
        // The JSON round trip maps the store keys onto the bean's fields the way the server's JSON
        // would.
        return gson.fromJson(gson.toJson(row), type);
    }

    /** Runs the date filter the record screen started (ShaiXuanActivity) and hands its answer back. */
    static void filterDates(Activity records, int[] from, int[] to) {
        // This takes the started intent from the queue. Months are zero-based, as in
        // Taps.pickDate.
        Intent started = shadowOf(records).getNextStartedActivityForResult().intent;
        ShaiXuanActivity filter = Robolectric.buildActivity(ShaiXuanActivity.class, started).setup().get();
        click(filter, R.id.tv_start_time);
        Taps.pickDate(filter, from[0], from[1], from[2]);
        click(filter, R.id.tv_end_time);
        Taps.pickDate(filter, to[0], to[1], to[2]);
        click(filter, R.id.btn_sure);
        shadowOf(records).receiveResult(started, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
