/*
 * Fetches daily report figures from the server and shows three rounded totals and one horizontal
 * bar chart, whose series the user switches between three tabs. onCreate first tries to restore
 * login info from saved serialized data if the application has none. It then calls initView, which
 * styles the chart and calls getCharts. On success getCharts stores the three series and the day
 * list and calls setData. Each tab click changes the shared field position and redraws through
 * setData. Three rows open record screens only when the permissions string holds the matching
 * code.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.brarilin.app.R;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.bean.TongJibean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.TongJiResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 统计报表
 */

public class TongJiReportActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.cost_money)
    TextView tv_money;

    @BindView(R.id.recharge_money)
    TextView tv_recharge;

    @BindView(R.id.total_point)
    TextView tv_point;

    @BindView(R.id.chart1)
    HorizontalBarChart mChart;

    /**
     * Latest response data; it is replaced on each successful request and read only inside that
     * success callback.
     */
    private TongJibean tongJibean;
    String[] str;
    /**
     * Per-day series: list feeds position 0 (real money), lists feeds position 2 (discount money),
     * pointList feeds position 1 (end points); each is aligned to times in setData.
     */
    private List<TongJibean.ListBean> list;
    private List<TongJibean.ListsBean> lists;
    private List<TongJibean.PointListBean> pointList;

    @BindView(R.id.tv_fen)
    TextView fen;

    @BindView(R.id.tv_zhi)
    TextView zhi;

    @BindView(R.id.tv_xiao)
    TextView xiao;
    /**
     * Each inner list's first string is a day; it is both the x-axis label and the key that
     * setData matches against createTime. It stays null until the first successful response, which
     * is why the tab clicks check it before redrawing.
     */
    private List<List<String>> times;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tv3)
    TextView tv3;
    /**
     * Tag for the debug log written when a response arrives.
     */
    private final String TAG = "androidxx";

    OperatorMessage operatorMessage;
    OperatorMessages operatorMessages;
    /**
     * Selects the series setData draws: 0 is real money, 1 is end points, and any other value (the
     * cost tab sets 2) is discount money.
     */
    int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongji_report_activity);
        ButterKnife.bind(this);

        // 登录信息丢失时，从保存的数据中恢复
        if (NaKeApplication.getInstance().getLoginInfo() == null) {

            // Null strings mean nothing was saved, and the matching deserialization is skipped.
            String objs = getObject();
            String rows = getObject2();
            String key = getKey();

            if (objs != null) {
                try {
                    // A failed deserialization only prints the stack trace and leaves
                    // operatorMessage null, so neither the key nor the login info is restored
                    // below.
                    operatorMessage = deSerialization(objs);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (rows != null) {
                try {
                    operatorMessages = deSerialization2(rows);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }


            // The operator list is restored on its own, even when the login info could not be.
            if(operatorMessages!= null){
                NaKeApplication.getInstance().setOperatorMessages(operatorMessages);
            }

            // The key and the login info are set together, only when the login object was rebuilt.
            if (operatorMessage != null) {
                // 设置key
                NaKeApplication.setAppKey(key);
                // 设置登录信息
                NaKeApplication.getInstance().setLoginInfo(operatorMessage);
            }

        }

        // getCharts skips the request when the login info is missing. If nothing could be restored above,
        // the chart stays empty.
        initView();
    }

    /**
     * The chart is styled before the request is sent, so the axis formatter and legend are ready
     * when the first data arrives.
     */
    void initView() {
        tv_title.setText("统计报表");
        initChart();
        getCharts();
    }


    /**
     * Only sets appearance and behaviour; no data is attached here, so the no-data text shows
     * until the first setData call.
     */
    private void initChart() {
        //设置定制图形
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        //设置描述信息
        mChart.getDescription().setEnabled(false);
        mChart.setNoDataText("暂无数据");
        mChart.setNoDataTextColor(Color.parseColor("#3e3e3e"));

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        // With touch off, the user cannot zoom, drag or highlight bars.
        mChart.setTouchEnabled(false);

        //背景网格
        mChart.setDrawGridBackground(false);

        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴坐标轴
        xl.setDrawAxisLine(false);
        //网格线
        xl.setDrawGridLines(false);
        //分割数量
        xl.setLabelCount(7);
        // Granularity 10 matches spaceForBar in setData, so labels sit only at bar positions 0,
        // 10, 20 and so on.
        xl.setGranularity(10f);

        //x值格式化
        xl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns an x position back into a day index. For example, value 30 gives 30 / 10 =
                // 3, so the label is times.get(3).get(0).
                int i = (int) (value / 10f);
                return times.get(i).get(0);
            }
        });


        YAxis yl = mChart.getAxisLeft();
        // Both value axes are hidden. A minimum of 0 makes bars start from zero.
        yl.setEnabled(false);
        //y轴坐标轴
        yl.setDrawAxisLine(false);
        //网格线
        yl.setDrawGridLines(false);
        yl.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        // Leaves 20 percent headroom above the tallest bar, so the value text drawn above bars
        // still fits.
        yl.setSpaceTop(20f);


        YAxis yr = mChart.getAxisRight();
        yr.setEnabled(false);
        yr.setDrawAxisLine(false);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f); // this replaces setStartAtZero(true)


        mChart.setFitBars(true);
        //执行动画
        mChart.animateY(2500);

        // The legend shows the data set label, which carries the unit text set in setData.
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setXEntrySpace(4f);


    }


    @OnClick({R.id.recharge_money, R.id.cost_money, R.id.total_point,
            R.id.rel_chongzhi, R.id.rel_xiaofei, R.id.rel_jifen})
    void onClick(View view) {
        // The click is handled only when isFastClick returns false; otherwise it is ignored
        // entirely.
        if (!CommonUtils.isFastClick()) {
            Intent intent;
            switch (view.getId()) {
                case R.id.recharge_money:
                    // Each tab colours its own text and bar and resets the other two before
                    // choosing its series.
                    position = 0;
                    tv_recharge.setTextColor(Color.parseColor("#f24d4c"));
                    tv_money.setTextColor(Color.parseColor("#3e3e3e"));
                    tv_point.setTextColor(Color.parseColor("#3e3e3e"));
                    tv1.setBackgroundColor(Color.parseColor("#f24d4c"));
                    tv2.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    tv3.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    // Before the first response, only the colours change.
                    if (times != null) {
                        setData(times.size());
                    }
                    break;
                case R.id.cost_money://消费金额
                    tv_recharge.setTextColor(Color.parseColor("#3e3e3e"));
                    tv_money.setTextColor(Color.parseColor("#f24d4c"));
                    tv_point.setTextColor(Color.parseColor("#3e3e3e"));
                    tv1.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    tv2.setBackgroundColor(Color.parseColor("#f24d4c"));
                    tv3.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    // The cost tab uses 2, which falls into the discount-money branch of setData.
                    position = 2;
                    if (times != null) {
                        setData(times.size());
                    }
                    break;
                case R.id.total_point:
                    tv_recharge.setTextColor(Color.parseColor("#3e3e3e"));
                    tv_money.setTextColor(Color.parseColor("#3e3e3e"));
                    tv_point.setTextColor(Color.parseColor("#f24d4c"));
                    tv1.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    tv2.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    tv3.setBackgroundColor(Color.parseColor("#f24d4c"));
                    // The points tab uses 1, which is the end-point branch of setData.
                    position = 1;
                    if (times != null) {
                        setData(times.size());
                    }
                    break;
                case R.id.rel_chongzhi:
                    // Uses a substring test on the permissions string. Because of the trailing
                    // comma, a code that only starts with this text does not match.
                    if (NaKeApplication.getInstance().getPermissions().contains("TJBB_CZJL,")) {
                        intent = new Intent(this, RechargeRecordActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(TongJiReportActivity.this, "未获取充值记录权限");
                    }
                    break;
                case R.id.rel_xiaofei:
                    if (NaKeApplication.getInstance().getPermissions().contains("TJBB_XFJL,")) {
                        intent = new Intent(this, ConsumeRecordActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(TongJiReportActivity.this, "未获取消费记录权限");
                    }

                    break;
                case R.id.rel_jifen:
                    if (NaKeApplication.getInstance().getPermissions().contains("TJBB_JFJL,")) {
                        intent = new Intent(this, JiFenRecordActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(TongJiReportActivity.this, "未获取积分记录权限");
                    }
                    break;
            }

        }
    }

    // 获取统计报表
    private void getCharts() {
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            return;
        }
        // The company code is sent as is, while the master account name goes through
        // DESEncryption.encrypt.
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // 主账号名称
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.StatisReportCharts, param, new SmartCallback<TongJiResult>() {
            @Override
            public void onSuccess(int statusCode, TongJiResult result) {
                // A response without data is ignored, and the chart keeps what it showed before.
                if (result.getData() != null) {
                    tongJibean = result.getData();
                    // Each total is rounded to two places, half up. For example, 7.1 becomes
                    // 7.10分.
                    fen.setText(new BigDecimal(tongJibean.getEndPoint()).setScale(2, BigDecimal.ROUND_HALF_UP) + "分");
                    zhi.setText(new BigDecimal(tongJibean.getRealmoney()).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
                    xiao.setText(new BigDecimal(tongJibean.getDiscountmoney()).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
                    list = tongJibean.getList();
                    lists = tongJibean.getLists();
                    pointList = tongJibean.getPointList();
                    times = tongJibean.getTimes();
                    Log.d(TAG, list.size() + "sssss");
                    // The bar count equals the number of days. setData uses the current position,
                    // so a tab picked before the response arrived is honoured.
                    setData(times.size());
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // On failure the server message is shown, and fields from any earlier response
                // stay in place.
                showMsg(message);
            }
        }, TongJiResult.class);
    }


    /**
     * Each branch builds a list aligned to times, one entry per day, then turns its first count
     * entries into bars.
     */
    private void setData(int count) {
        // A width of 9 inside a spacing of 10 leaves one x unit of gap between bars.
        float barWidth = 9f;
        float spaceForBar = 10f;

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        ArrayList<TongJibean.ListBean> list1 = new ArrayList<>();
        ArrayList<TongJibean.ListsBean> list2 = new ArrayList<>();
        ArrayList<TongJibean.PointListBean> list3 = new ArrayList<>();

        yVals1.clear();
        if (position == 0) {

            // For each day, a linear search takes the first entry whose createTime equals the day
            // string; later duplicates are ignored. A day with no entry gets a zero-valued
            // placeholder. For example, times [d1, d2, d3] with entries for d1 and d3 gives [d1
            // entry, zero for d2, d3 entry].
            for (int i = 0; i < times.size(); i++) {
                boolean flag = false;
                for (int j = 0; j < list.size(); j++) {
                    if (times.get(i).get(0).equals(list.get(j).getCreateTime())) {
                        flag = true;
                        list1.add(list.get(j));
                        break;
                    }
                }

                if (!flag) {
                    TongJibean.ListBean listBean = new TongJibean.ListBean();
                    listBean.setCreateTime(times.get(i).get(0));
                    listBean.setRealMoney(0);
                    list1.add(listBean);
                }
            }

            for (int j = 0; j < count; j++) {
                float val = (float) list1.get(j).getRealMoney();
                // Bar j sits at x = j × 10. For j = 2, x is 20, which the axis formatter maps back
                // to times index 2.
                yVals1.add(new BarEntry(j * spaceForBar, val));
            }

        } else if (position == 1) {

            // Same alignment as above, but for the point series, with missing days set to 0
            // points.
            for (int i = 0; i < times.size(); i++) {
                boolean flag = false;
                for (int j = 0; j < pointList.size(); j++) {
                    if (times.get(i).get(0).equals(pointList.get(j).getCreateTime())) {
                        flag = true;
                        list3.add(pointList.get(j));
                        break;
                    }
                }

                if (!flag) {
                    TongJibean.PointListBean listBean = new TongJibean.PointListBean();
                    listBean.setCreateTime(times.get(i).get(0));
                    listBean.setEndPoint(0);
                    list3.add(listBean);
                }
            }

            for (int j = 0; j < count; j++) {
                float val = (float) list3.get(j).getEndPoint();
                yVals1.add(new BarEntry(j * spaceForBar, val));
            }

        } else {
            // This branch serves position 2 and any other value besides 0 and 1.
            for (int i = 0; i < times.size(); i++) {
                boolean flag = false;
                for (int j = 0; j < lists.size(); j++) {
                    if (times.get(i).get(0).equals(lists.get(j).getCreateTime())) {
                        flag = true;
                        list2.add(lists.get(j));
                        break;
                    }
                }

                if (!flag) {
                    TongJibean.ListsBean listBean = new TongJibean.ListsBean();
                    listBean.setCreateTime(times.get(i).get(0));
                    listBean.setDiscountMoney(0);
                    list2.add(listBean);
                }
            }

            for (int j = 0; j < count; j++) {
                float val = (float) list2.get(j).getDiscountMoney();
                yVals1.add(new BarEntry(j * spaceForBar, val));
            }

        }

        // Once a data set exists, it is reused: its values are replaced, and its label and colour
        // are switched to match position.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            if (position == 0) {
                set1.setLabel("显示最近七天  单位: 元");
                set1.setColor(Color.parseColor("#68e046"));
            } else if (position == 1) {
                set1.setLabel("显示最近七天");
                set1.setColor(Color.parseColor("#fed717"));
            } else {
                set1.setLabel("显示最近七天  单位: 元");
                set1.setColor(Color.parseColor("#b886f1"));
            }

            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
            mChart.animateY(3000);
        } else {
            // First build: the label and colour are those of the position 0 series. The value
            // formatter is set only here, and later updates keep it because the same set is
            // reused.
            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "显示最近七天  单位: 元");
            set1.setColor(Color.parseColor("#68e046"));
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Bar values are shown to two places, rounded half up. For example, 25.5 is
                    // shown as 25.50.
                    BigDecimal n = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP);
                    return n + "";
                }
            });

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);


            BarData data = new BarData(dataSets);
            data.setValueTextSize(10.f);
            // The bar width is given in x units, on the same scale as the spacing of 10.
            data.setBarWidth(barWidth);

            mChart.setData(data);
        }
    }

}
