/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, which
 * no registry serves). Written from this app's caller (ui/FirstUseActivity): a dialog with one to
 * three NumberPicker wheels, each listing the options under the choice of the wheels before it
 * (items shown by toString()); "确定" reports the chosen indices to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int textColorCenter;
    private final int contentTextSize;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int textColorCenter, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        final LinearLayout row = new LinearLayout(context);
        final NumberPicker wheel1 = wheel(row);
        final NumberPicker wheel2 = options2 == null ? null : wheel(row);
        final NumberPicker wheel3 = options3 == null ? null : wheel(row);
        fill(wheel1, options1);
        final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                int i = wheel1.getValue();
                if (wheel2 != null) fill(wheel2, at(options2, i));
                if (wheel3 != null) fill(wheel3, at(at(options3, i), wheel2.getValue()));
            }
        };
        refresh.run();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheel1 && wheel2 != null) wheel2.setValue(0);
                refresh.run();
            }
        };
        wheel1.setOnValueChangedListener(onChange);
        if (wheel2 != null) wheel2.setOnValueChangedListener(onChange);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Wheels that were not created report index 0.
                        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                                wheel3 == null ? 0 : wheel3.getValue(), row);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private NumberPicker wheel(LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Below SDK 29 the centre text colour and the content text size are not applied at all,
        // unlike the library, whose own wheels take both settings on any version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColorCenter != 0) picker.setTextColor(textColorCenter);
            if (contentTextSize > 0) picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() && lists.get(index) != null
                ? lists.get(index) : Collections.<E>emptyList();
    }

    /** Shows the items of list on the wheel; an empty list leaves one blank, disabled entry. */
    private static void fill(NumberPicker picker, List<?> list) {
        String[] names = new String[Math.max(1, list == null ? 0 : list.size())];
        for (int i = 0; i < names.length; i++) {
            names[i] = list == null || list.isEmpty() ? "" : String.valueOf(list.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setEnabled(list != null && !list.isEmpty());
    }
}
