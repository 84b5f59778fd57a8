/*
 * Robolectric tests of the history chart screen against the test server. store builds one dated
 * measurement, sends it through both upload calls of the measure helper, and waits until the
 * server holds the expected number of weight and body records. line reads the values currently
 * plotted by the trend chart. The first test checks that two stored records appear as weight
 * values and then as fat values, and survive switching to the year period. The second checks that
 * a user with no records gets the no-data hint, a toast and an empty chart, and that the back bar
 * finishes the chart but not the measure screen.
 */
package com.belvavex.overseas.scale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RelativeLayout;

import com.belvavex.overseas.scale.help.activity_middle_help.MeasureActivity_middle;
import com.belvavex.overseas.scale.help.model_help.ModelHisData_help;
import com.belvavex.overseas.scale.model.ModelNewHistoryData;
import com.belvavex.overseas.scale.ui.activity.MeasureActivity;
import com.belvavex.overseas.scale.ui.history.FatCharActivity;
import com.belvavex.overseas.scale.ui.widget.BrokenLineFat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FatCharTest extends ScaleTestBase {

    /**
     * records is the total expected on the server after this call, not the number added by it.
     */
    private static void store(String mobile, int records, float weight, float fat, int minutesAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, -minutesAgo);
        ModelNewHistoryData data = new ModelNewHistoryData();
        data.setWeight(weight);
        data.setFat(fat);
        data.setYear(c.get(Calendar.YEAR));
        // Calendar months run from 0, while the model takes months from 1.
        data.setMonth(c.get(Calendar.MONTH) + 1);
        data.setDate(c.get(Calendar.DAY_OF_MONTH));
        data.setHour(c.get(Calendar.HOUR_OF_DAY));
        data.setMinute(c.get(Calendar.MINUTE));
        data.setSecond(c.get(Calendar.SECOND));
        // The record is staged on the shared history helper before both uploads are triggered.
        ModelHisData_help.getInstant().setCustomBean(data);
        MeasureActivity_middle.getInstant().saveMeasureDataToService();
        MeasureActivity_middle.getInstant().saveMeasureWeightDataToService();
        // Uploads run asynchronously, so the test polls the server instead of asserting right
        // away.
        waitFor(() -> server.weights(mobile).size() == records && server.bodyRecords(mobile).size() == records);
    }

    private static List<Float> line(FatCharActivity chart) {
        RelativeLayout layout = (RelativeLayout) chart.findViewById(R.id.rl_charFat);
        // Returns null until the chart has been attached, which lets waitFor keep polling; after
        // that it returns the plotted values.
        return layout.getChildCount() == 0 ? null : ((BrokenLineFat) layout.getChildAt(0)).getValues();
    }

    @Test
    public void drawsTheStoredRecordsOfEachFigure() {
        String mobile = newMobile();
        MeasureActivity measure = loginToMeasure(mobile);
        // minutes counts the minutes since midnight. min(2, minutes) places the first record at
        // most two minutes back without crossing midnight, so both records fall on the same day.
        int minutes = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE);
        store(mobile, 1, 71.5f, 25.5f, Math.min(2, minutes));
        store(mobile, 2, 70.5f, 24.5f, 0);

        measure.findViewById(R.id.iv_title_right_bar).performClick();
        FatCharActivity chart = Robolectric.buildActivity(FatCharActivity.class, shadowOf(measure).getNextStartedActivity()).setup().get();
        // The chart opens on weight, with the older record first.
        waitFor(() -> Arrays.asList(71.5f, 70.5f).equals(line(chart)));
        assertEquals(View.GONE, chart.findViewById(R.id.pb_his_progress).getVisibility());
        assertEquals(View.GONE, chart.findViewById(R.id.tv_charData_this).getVisibility());

        // Switching to the fat figure must redraw the same two records with their fat values.
        chart.findViewById(R.id.rb_char_fat_selector).performClick();
        waitFor(() -> Arrays.asList(25.5f, 24.5f).equals(line(chart)));
        // Both records lie within the year, so the year period shows the same two points.
        chart.findViewById(R.id.charZhifang_year_btn).performClick();
        waitFor(() -> Arrays.asList(25.5f, 24.5f).equals(line(chart)));
    }

    @Test
    public void emptyPeriodShowsTheHint() {
        MeasureActivity measure = loginToMeasure(newMobile());
        // Launched without an intent, for a user who has no stored records.
        FatCharActivity chart = Robolectric.buildActivity(FatCharActivity.class).setup().get();
        // Waits for both the visible hint and an attached chart, because the two appear
        // asynchronously.
        waitFor(() -> chart.findViewById(R.id.tv_charData_this).getVisibility() == View.VISIBLE && line(chart) != null);
        assertEquals(chart.getString(R.string.char_no_data), ShadowToast.getTextOfLatestToast());
        assertEquals(0, line(chart).size());
        chart.findViewById(R.id.ll_title_left_bar).performClick();
        assertEquals(true, chart.isFinishing());
        assertEquals(false, measure.isFinishing());
    }
}
