/*
 * Collects one recharge rule (a start amount, an end amount, a value and a unit) and hands it back
 * to the screen that started this activity as string extras with RESULT_OK. The unit label starts
 * at the first entry of units and can be changed through a SelectPopupWindow. The confirm button
 * checks that all three fields are non-empty, that each parses as a double and that start is
 * strictly below end; only then does it finish. The rule is not saved here; the caller reads
 * "start", "end", "percent" and "unit" from the result.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.widget.SelectPopupWindow;

/**
 * 添加充值规则
 */
public class AddRechargeRuleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_start)
    EditText etStart;
    @BindView(R.id.et_end)
    EditText etEnd;
    @BindView(R.id.et_percent)
    EditText etPercent;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    /**
     * The popup's item position indexes this array directly, so the popup must be built from this
     * same array for the chosen label to match.
     */
    String[] units = {"%", "元"};
    SelectPopupWindow unitPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_recharge_rule);
        ButterKnife.bind(this);
        tvTitle.setText("添加充值规则");
        // Starting on the first unit means the "unit" extra is filled even if the user never opens
        // the popup.
        tvUnit.setText(units[0]);
    }

    @OnClick({R.id.tv_unit, R.id.btn_sure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_unit:
                // Each tap builds a new popup; the field keeps the latest one so the item listener
                // can dismiss it.
                unitPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvUnit.setText(units[position]);
                        unitPopWindow.dismiss();
                    }
                }, units);
                unitPopWindow.showAtLocation(tvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_sure:
                String start = etStart.getText().toString().trim();
                String end = etEnd.getText().toString().trim();
                String percent = etPercent.getText().toString().trim();
                if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(percent)) {
                    showMsg("请输入完整的充值规则");
                } else if (!isNumber(start) || !isNumber(end) || !isNumber(percent)) {
                    showMsg("请输入完整的充值规则");
                } else if (Double.parseDouble(start) >= Double.parseDouble(end)) {
                    showMsg("起始金额应小于结束金额");
                } else {
                    Intent intent = new Intent();
                    // The trimmed text is sent, not the parsed number, so "010" arrives as "010".
                    intent.putExtra("start", start);
                    intent.putExtra("end", end);
                    intent.putExtra("percent", percent);
                    // The label text is read rather than an index, so this is whichever units
                    // entry was last picked.
                    intent.putExtra("unit", tvUnit.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Returns true exactly when Double.parseDouble accepts the string; only NumberFormatException
     * is caught, and callers pass trimmed, non-empty text.
     */
    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
