/*
 * A Spinner inflated from layout attributes whose options come from a list of strings passed to
 * attachDataSource.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

/**
 * 下拉选择框：attachDataSource给出选项
 */
public class NiceSpinner extends Spinner {

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachDataSource(List<String> dataset) {
        // Each call replaces the adapter, so the list passed last is the one the spinner shows.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, dataset));
    }
}
