package com.brarilin.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

/** Test helper: a user's taps, a second apart, and the texts on screen. */
public final class Taps {
    private Taps() {
    }

    /** A tap, a second after the last one (the screens drop taps closer than CommonUtils.isFastClick allows). */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
