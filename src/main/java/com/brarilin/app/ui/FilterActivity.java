/*
 * Collects filter choices for a record list and returns them to the caller as intent extras when
 * tv_ok is tapped. Three mutually exclusive tabs (tv_xiao, tv_zhi, tv_ci) set position to 0, 1 or
 * 2, relabel the amount and time headings, and show or hide the lin_one and lin_ci sections.
 * tv_chedan toggles its own flag, while tv_kuaisu and tv_good act as a pair in which at most one
 * is selected. Selection state lives in the three boolean flags and position, and the highlighted
 * or plain colours on each button mirror that state. tv_clear returns everything to the tv_xiao
 * tab with nothing selected.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.brarilin.app.R;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.manager.BaseActivity;

import java.util.Calendar;

public class FilterActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_highprice)
    EditText etHighprice;
    @BindView(R.id.et_lowci)
    EditText etLowci;
    @BindView(R.id.et_highci)
    EditText etHighci;
    @BindView(R.id.et_lowprice)
    EditText etLowprice;
    @BindView(R.id.tv_xiao)
    TextView tvXiao;
    @BindView(R.id.tv_ci)
    TextView tvCi;
    @BindView(R.id.tv_zhi)
    TextView tvZhi;
    @BindView(R.id.et_lowtime)
    TextView etLowtime;
    @BindView(R.id.et_hightime)
    TextView etHightime;
    @BindView(R.id.tv_chedan)
    TextView tvChedan;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_kuaisu)
    TextView tvKuaisu;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lin_one)
    LinearLayout linOne;
    @BindView(R.id.lin_ci)
    LinearLayout linCi;
    /**
     * flag_C is independent. flag_K and flag_S are never both true, because selecting either one
     * clears the other.
     */
    boolean flag_C, flag_S, flag_K;
    /**
     * 0, 1 or 2 for the tv_xiao, tv_zhi or tv_ci tab; it starts at 0 to match the tv_xiao tab.
     */
    int position=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        tvTitle.setText("筛选");

    }

    @OnClick({R.id.tv_ok, R.id.tv_chedan, R.id.tv_xiao, R.id.tv_zhi, R.id.tv_kuaisu, R.id.et_lowtime, R.id.et_hightime
            ,R.id.tv_ci,R.id.tv_good,R.id.tv_clear})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                Intent intent=new Intent();
                intent.putExtra("position",position);
                // type is 1 for flag_K and 2 for flag_S. When neither is set, no type extra is put
                // at all. Checking flag_K first makes no difference, because the two flags are
                // exclusive.
                if (flag_K){
                    intent.putExtra("type",1);
                }else if (flag_S){
                    intent.putExtra("type",2);
                }
                // Price and count fields are sent as trimmed text, possibly empty, without
                // parsing. The count pair is sent even when lin_ci is hidden, so values typed
                // under another tab still travel.
                intent.putExtra("lowprice", etLowprice.getText().toString().trim());
                intent.putExtra("highprice",etHighprice.getText().toString().trim());
                // The time labels show a fixed prompt string until a date is picked, and that
                // prompt is turned into an empty string so it is never sent as a date. After
                // tv_clear the label is already empty and is sent as it is.
                if (etLowtime.getText().toString().trim().equals("起始时间")){
                    intent.putExtra("lowtime","");
                }else intent.putExtra("lowtime",etLowtime.getText().toString().trim());
                if (etHightime.getText().toString().trim().equals("结束时间")){
                    intent.putExtra("hightime","");
                }else intent.putExtra("hightime",etHightime.getText().toString().trim());
                intent.putExtra("lowci",etLowci.getText().toString().trim());
                intent.putExtra("highci",etHighci.getText().toString().trim());
                intent.putExtra("flag_c",flag_C);
                // Finishing with RESULT_OK and this intent hands all choices back to the activity
                // that started this one for a result.
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_chedan:
                // Toggle: each tap flips flag_C and swaps between the highlighted and the plain
                // colour pair.
                if (flag_C) {
                    flag_C = false;
                    tvChedan.setTextColor(Color.parseColor("#333333"));
                    tvChedan.setBackgroundColor(Color.parseColor("#f5f5f5"));
                } else {
                    flag_C = true;
                    tvChedan.setTextColor(Color.parseColor("#eb6876"));
                    tvChedan.setBackgroundColor(Color.parseColor("#33eb6876"));
                }
                break;
            // Each tab handler highlights itself, resets the other two tabs, and sets position and
            // the headings together, so they cannot drift apart.
            case R.id.tv_xiao:
                tvXiao.setTextColor(Color.parseColor("#eb6876"));
                tvXiao.setBackgroundColor(Color.parseColor("#33eb6876"));
                tvCi.setTextColor(Color.parseColor("#333333"));
                tvCi.setBackgroundColor(Color.parseColor("#f5f5f5"));
                tvZhi.setTextColor(Color.parseColor("#333333"));
                tvZhi.setBackgroundColor(Color.parseColor("#f5f5f5"));
                tvMoney.setText("消费金额");
                tvTime.setText("消费时间");
                linOne.setVisibility(View.VISIBLE);
                linCi.setVisibility(View.GONE);
                position=0;
                break;
            case R.id.tv_zhi:
                tvZhi.setTextColor(Color.parseColor("#eb6876"));
                tvZhi.setBackgroundColor(Color.parseColor("#33eb6876"));
                tvCi.setTextColor(Color.parseColor("#333333"));
                tvCi.setBackgroundColor(Color.parseColor("#f5f5f5"));
                tvXiao.setTextColor(Color.parseColor("#333333"));
                tvXiao.setBackgroundColor(Color.parseColor("#f5f5f5"));
                // The tv_zhi tab shows neither optional section.
                linOne.setVisibility(View.GONE);
                linCi.setVisibility(View.GONE);
                position=1;
                tvMoney.setText("充值金额");
                tvTime.setText("充值时间");

                break;
            case R.id.tv_ci:
                tvCi.setTextColor(Color.parseColor("#eb6876"));
                tvCi.setBackgroundColor(Color.parseColor("#33eb6876"));
                tvXiao.setTextColor(Color.parseColor("#333333"));
                tvXiao.setBackgroundColor(Color.parseColor("#f5f5f5"));
                tvZhi.setTextColor(Color.parseColor("#333333"));
                tvZhi.setBackgroundColor(Color.parseColor("#f5f5f5"));
                linOne.setVisibility(View.GONE);
                linCi.setVisibility(View.VISIBLE);
                position=2;
                tvMoney.setText("充次金额");
                tvTime.setText("充次时间");
                break;
            case R.id.tv_kuaisu:
                // Turning flag_K on also turns flag_S off and restores tv_good's colours, keeping
                // the pair exclusive. Turning flag_K off leaves flag_S untouched.
                if (flag_K) {
                    flag_K = false;
                    tvKuaisu.setTextColor(Color.parseColor("#333333"));
                    tvKuaisu.setBackgroundColor(Color.parseColor("#f5f5f5"));

                } else {
                    flag_K = true;
                    tvKuaisu.setTextColor(Color.parseColor("#eb6876"));
                    tvKuaisu.setBackgroundColor(Color.parseColor("#33eb6876"));
                    if (flag_S) {
                        flag_S = false;
                        tvGood.setTextColor(Color.parseColor("#333333"));
                        tvGood.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    }
                }
                break;
            case R.id.tv_good:
                // Mirror of the tv_kuaisu case with the roles swapped.
                if (flag_S) {
                    flag_S = false;
                    tvGood.setTextColor(Color.parseColor("#333333"));
                    tvGood.setBackgroundColor(Color.parseColor("#f5f5f5"));
                } else {
                    flag_S = true;
                    tvGood.setTextColor(Color.parseColor("#eb6876"));
                    tvGood.setBackgroundColor(Color.parseColor("#33eb6876"));
                    if (flag_K) {
                        flag_K = false;
                        tvKuaisu.setTextColor(Color.parseColor("#333333"));
                        tvKuaisu.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    }
                }
                break;
            case R.id.et_lowtime:
                selectDate(etLowtime);
                break;
            case R.id.et_hightime:
                selectDate(etHightime);
                break;
            case R.id.tv_clear:
                // Clearing the time labels to empty rather than to their prompt text still gives
                // empty lowtime and hightime on tv_ok.
                etHighci.setText("");
                etHighprice.setText("");
                etHightime.setText("");
                etLowci.setText("");
                etLowprice.setText("");
                etLowtime.setText("");

                tvXiao.setTextColor(Color.parseColor("#eb6876"));
                tvXiao.setBackgroundColor(Color.parseColor("#33eb6876"));
                tvCi.setTextColor(Color.parseColor("#333333"));
                tvCi.setBackgroundColor(Color.parseColor("#f5f5f5"));
                tvZhi.setTextColor(Color.parseColor("#333333"));
                tvZhi.setBackgroundColor(Color.parseColor("#f5f5f5"));
                tvMoney.setText("消费金额");
                tvTime.setText("消费时间");
                linOne.setVisibility(View.VISIBLE);
                linCi.setVisibility(View.GONE);
                flag_C = false;
                tvChedan.setTextColor(Color.parseColor("#333333"));
                tvChedan.setBackgroundColor(Color.parseColor("#f5f5f5"));
                flag_S = false;
                tvGood.setTextColor(Color.parseColor("#333333"));
                tvGood.setBackgroundColor(Color.parseColor("#f5f5f5"));
                flag_K = false;
                tvKuaisu.setTextColor(Color.parseColor("#333333"));
                tvKuaisu.setBackgroundColor(Color.parseColor("#f5f5f5"));
                // The reset ends on the tv_xiao tab, position 0, with all three flags false.
                position=0;
                break;
        }
    }

    /**
     * Opens a date picker seeded with today's date and writes the chosen date, formatted by
     * CommonUtils.getDate, into the given label. The label's text is what tv_ok later sends.
     */
    private void selectDate(final TextView tv) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based. The picker reports the same zero-based monthOfYear, which
        // is handed unchanged to CommonUtils.getDate.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                String y = year + "";
                String m = monthOfYear + 1 + "";
                String d = dayOfMonth + "";
                String date = CommonUtils.getDate(year, monthOfYear, dayOfMonth);
                tv.setText(date);
            }
        }, year, month, day, true);
        datePickerDialog.setVibrate(true);
        // Years outside 1920 to 2028 cannot be chosen.
        datePickerDialog.setYearRange(1920, 2028);
        datePickerDialog.show(getSupportFragmentManager(), null);
    }
}
