package com.brarilin.app.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.PayActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** What a cashier test does as the user: permissions, clicks, paying, list rows. */
final class Screen {
    static final String PERMISSIONS = "SY,SYKD,SYKD_SPXF,SYKD_SMXF,SYKD_JCXF,GDLB,TJBB_XFJL,";

    private Screen() {
    }

    /**
     * Also grants CAMERA, so screens that scan open without a prompt. Every media source reports a
     * 200 ms duration with no preparation delay, so sounds the app plays can be prepared under
     * Robolectric.
     */
    static void allow() {
        NaKeApplication.getInstance().setPermissions(PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Lets frames and the double-click guard's time pass. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** A click a moment after the double-click guard's last time (which it keeps across tests too). */
    static void click(View view) {
        // Setting the guard's last time to now makes the gap before this click always 600 ms,
        // whatever earlier clicks or tests left behind.
        CommonUtils.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Runs the work the click posted, then settle() lets enough time pass for the next click.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** Pays on the PayActivity the intent starts: the ways of paying clicked, then do_pay; waits until it finishes. */
    static PayActivity pay(Intent intent, int... ways) {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Ways are clicked in the order given, before do_pay.
        for (int way : ways) click(pay.findViewById(way));
        click(pay.findViewById(R.id.do_pay));
        TestLogin.await(pay::isFinishing);
        return pay;
    }

    /** The row view at a position of the first RecyclerView inside the view (laid out by then). */
    static View row(View list, int position) {
        RecyclerView rv = recycler(list);
        rv.scrollToPosition(position);
        settle();
        // findViewHolderForAdapterPosition gives null for a row not laid out, hence the scroll and
        // settle first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first: returns the first RecyclerView found, or null when the tree has none.
     */
    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView rv = recycler(((ViewGroup) view).getChildAt(i));
                if (rv != null) return rv;
            }
        }
        return null;
    }
}
