package com.brarilin.app.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brarilin.app.R;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.stub.StubServer;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/** A member of the seed company put straight into the server's store, the app's view of it, and picking it on a screen. */
final class Members {
    private Members() {
    }

    /**
     * The ID, name and mobile all derive from the card. Card 8020 gives ID "m8020", CardName
     * "会员8020" and Mobile "1398020", which HungOrderTest checks.
     */
    static Map<String, Object> add(StubServer server, String card, double money, double point, String discount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", "m" + card);
        m.put("CompID", "1");
        m.put("CardID", card);
        m.put("CardName", "会员" + card);
        m.put("Mobile", "139" + card);
        // PayTest enters "888888" as the correct member password.
        m.put("PassWord", "888888");
        m.put("Money", money);
        m.put("Point", point);
        m.put("DiscountPercent", discount);
        m.put("PointPercent", "1");
        m.put("IsPointCard", "1");
        m.put("IsResting", 0);
        // Tests read Money, Point and IsResting from the returned map after paying. They rely on
        // it being the row the server updates.
        return server.store.insert("members", m);
    }

    /** Picks the member on the screen's member button, as the member list hands it back. */
    static void pick(Activity screen, Map<String, Object> member) {
        // The member button starts the member list for a result. That request is answered here
        // with the member as the "mem" extra.
        Screen.click(screen.findViewById(R.id.sel_mem));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("mem", of(member)));
    }

    static MemberMessage of(Map<String, Object> row) {
        // The store row is turned into the app's bean through JSON, so the row's keys must match
        // MemberMessage's field names.
        return new Gson().fromJson(new Gson().toJson(row), MemberMessage.class);
    }
}
