package com.brarilin.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.time.Duration;

/** Test helper: a user's taps, a second apart, the texts on screen and a list's rows. */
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

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at the position, after laying the list out on a phone-sized screen. */
    public static View row(View list, int position) {
        RecyclerView rv = list instanceof UltimateRecyclerView ? ((UltimateRecyclerView) list).mRecyclerView : (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a date in the date picker the screen shows, as a user taps a day and then the done button. */
    public static void pickDate(FragmentActivity a, int year, int month, int day) {
        a.getSupportFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) a.getSupportFragmentManager().getFragments().get(a.getSupportFragmentManager().getFragments().size() - 1);
        picker.onDayOfMonthSelected(year, month, day);
        click(picker.getDialog().findViewById(com.fourmob.datetimepicker.R.id.done));
    }
}
