/*
 * Wraps the date picker dialog so that, on devices the application reports as landscape, a density
 * setting is switched with value 1 while attached and with 0 on detach.
 */
package com.brarilin.app.widget;

import android.content.Context;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.brarilin.app.manager.NaKeApplication;

public class CustomDatePickerDialog extends DatePickerDialog {

    /**
     * Returns this subclass rather than the base dialog, so the attach and detach overrides apply.
     */
    public static CustomDatePickerDialog newInstance(OnDateSetListener callBack, int year, int month, int day, boolean vibrate) {
        final CustomDatePickerDialog ret = new CustomDatePickerDialog();
        ret.initialize(callBack, year, month, day, vibrate);

        return ret;
    }

    @Override
    public void onAttach(Context activity) {
        // Runs before super.onAttach, so the density change is made before the base dialog
        // attaches.
        if (NaKeApplication.getInstance().isLandScapeDevice()) {
            NaKeApplication.setCurrentDensity(false, 1, activity);
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Runs before super.onDetach, while getActivity still returns the host.
        if (NaKeApplication.getInstance().isLandScapeDevice()) {
            NaKeApplication.setCurrentDensity(false, 0, getActivity());
        }
        super.onDetach();
    }
}
