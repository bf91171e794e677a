package com.brarilin.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarilin.app.common.util.CommonUtils;

import java.time.Duration;

/** Test helper of the start/home screens: typing, clicking and reading as a user does. */
final class Ui {
    private Ui() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks as a user does, a moment after anything before: the app's double-click guard keeps the
     * time of the last click, across tests too, so it is given this moment and the click comes later.
     */
    static void click(View v) {
        CommonUtils.isFastClick();
        // Takes the guard's moment first, then lets 600 ms pass on the main looper, so the click
        // below is not taken for a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        // Runs what the click posted to the main looper, so its effects can be read once this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The row at position of a RecyclerView, laid out. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView makes rows only when laid out, so it is measured 720 px wide and up to
        // 4000 px tall first; a row beyond that height gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }
}
