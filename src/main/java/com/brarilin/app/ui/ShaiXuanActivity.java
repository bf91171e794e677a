/*
 * Lets the user pick a start and end date for a filter and returns them to the calling screen as
 * "yyyy-MM-dd" strings. onCreate binds the views and runs initView, which keeps the launching
 * Intent. Tapping either date label opens a date picker that stores a millisecond timestamp in
 * startTime or endTime. The confirm button runs setResult, which checks the pair and, if it
 * passes, writes both dates into that same Intent and returns it with RESULT_OK. The two
 * timestamps are the only state shared between the pickers and the confirm step.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.brarilin.app.R;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.manager.BaseActivity;

import java.util.Calendar;

/**
 * 时间筛选
 */

public class ShaiXuanActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Holds the launching Intent. setResult puts the chosen dates into this same object, so any
     * extras the caller sent, such as "type", go back with the result.
     */
    Intent intent;
    int type;


    /**
     * Zero means no date has been chosen yet, and setResult relies on that to prompt the user.
     */
    long startTime;
    long endTime;
    /**
     * These are computed once, when the activity object is built. Both pickers therefore always
     * open on the creation date, not on the last selection, because the listeners' year/month/day
     * parameters shadow these fields and never update them.
     */
    Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based and is passed to the picker in that form.
     */
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);

    void initView() {
        tv_title.setText("时间筛选");
        intent = getIntent();
        // Defaults to 0 when the caller sends no "type" extra.
        type = intent.getIntExtra("type", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_filtrate);
        ButterKnife.bind(this);
        initView();
    }


    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.btn_sure})
    void onClick(View view) {

        // A click is handled only when CommonUtils.isFastClick returns false.
        if (!CommonUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.btn_sure:
                    setResult();
                    break;
                case R.id.tv_start_time:
                    startTime();
                    break;
                case R.id.tv_end_time:
                    endTime();
                    break;
            }
        }

    }


    /**
     * 返回筛选时间
     */
    private void setResult() {
        // Checks run in order and stop at the first failure: missing start, missing end, then an
        // end earlier than the start. Equal timestamps pass, so a single day is a valid range.
        if (0 == startTime) {
            showMsg("请选择开始时间");
        } else if (0 == endTime) {
            showMsg("请选择结束时间");
        } else if (endTime < startTime) {
            showMsg("结束时间不能小于开始时间");
        } else {
            // The timestamps are turned back into date-only strings, so the caller receives dates
            // rather than times.
            intent.putExtra("startTime", CommonUtils.getDateStr(startTime, "yyyy-MM-dd"));
            intent.putExtra("endTime", CommonUtils.getDateStr(endTime, "yyyy-MM-dd"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void startTime() {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                                                             @Override
                                                                             public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                                                                                 //选中的日期
                                                                                 String date = CommonUtils.getDate(year, month, day);

                                                                                 // The string from CommonUtils.getDate becomes a
                                                                                 // timestamp so it can be compared with the current
                                                                                 // time now and with the other bound in setResult.
                                                                                 long time = CommonUtils.getBirthTimestamp(date);
                                                                                 // A rejected date leaves the previous startTime and
                                                                                 // label unchanged.
                                                                                 if (time > System.currentTimeMillis()) {
                                                                                     showMsg("筛选时间不能选择未来日期");
                                                                                 } else {
                                                                                     startTime = time;
                                                                                     tvStartTime.setText(date);
                                                                                 }


                                                                             }

                                                                         },
                year, month, day, true);
        datePickerDialog.setVibrate(true);
        //设置可选择的年份范围
        datePickerDialog.setYearRange(2016, 2028);
        //显示DatePickerDialog组件
        datePickerDialog.show(getSupportFragmentManager(), null);

    }

    private void endTime() {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                                                             @Override
                                                                             public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                                                                                 //选中的日期
                                                                                 String date = CommonUtils.getDate(year, month, day);
                                                                                 // Same conversion and future-date check as the start
                                                                                 // picker. The order against startTime is only
                                                                                 // checked in setResult, so either date may be picked
                                                                                 // first.
                                                                                 long time = CommonUtils.getBirthTimestamp(date);
                                                                                 if (time > System.currentTimeMillis()) {
                                                                                     showMsg("筛选时间不能选择未来日期");
                                                                                 } else {
                                                                                     endTime = time;
                                                                                     tvEndTime.setText(date);
                                                                                 }

                                                                             }

                                                                         },
                year, month, day, true);
        datePickerDialog.setVibrate(true);
        //设置可选择的年份范围
        datePickerDialog.setYearRange(2016, 2028);
        //显示DatePickerDialog组件
        datePickerDialog.show(getSupportFragmentManager(), null);

    }
}
