/*
 * Opens the statistics report with permission for the report and consume records but not for
 * points, then waits for the bar chart's data. It checks the totals, the seven daily bars, the
 * switch to the consumption tab, and which record screen may open.
 */
package com.brarilin.app.bills;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.ConsumeRecordActivity;
import com.brarilin.app.ui.TongJiReportActivity;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TongJiReportTest extends BillsFixture {

    @Test
    public void reportShowsTheLastSevenDaysPerTabAndOpensTheRecordsItMay() {
        // The comma list grants only TJBB and TJBB_XFJL, so the points entry is refused below.
        NaKeApplication.getInstance().setPermissions("TJBB,TJBB_XFJL,");
        TongJiReportActivity report = Robolectric.buildActivity(TongJiReportActivity.class).setup().get();
        HorizontalBarChart chart = report.findViewById(R.id.chart1);
        TestLogin.await(() -> chart.getData() != null);
        // The header totals are 120 recharged, 10.5 + 18 = 28.5 consumed and 10 points, each shown
        // with two decimals.
        assertEquals("120.00元", ((TextView) report.findViewById(R.id.tv_zhi)).getText().toString());
        assertEquals("28.50元", ((TextView) report.findViewById(R.id.tv_xiao)).getText().toString());
        assertEquals("10.00分", ((TextView) report.findViewById(R.id.tv_fen)).getText().toString());
        BarDataSet bars = (BarDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(7, bars.getEntryCount());
        // Bar 6 is today and holds r1's 120; after cost_money is clicked, bar 5, yesterday, holds
        // o2's 18.
        assertEquals(120f, bars.getEntryForIndex(6).getY(), 0.01);
        click(report.findViewById(R.id.cost_money));
        assertEquals(18f, bars.getEntryForIndex(5).getY(), 0.01);
        click(report.findViewById(R.id.rel_xiaofei));
        assertEquals(ConsumeRecordActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        click(report.findViewById(R.id.rel_jifen));
        assertEquals("未获取积分记录权限", ShadowToast.getTextOfLatestToast());
    }
}
