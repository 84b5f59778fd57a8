/*
 * Drives MeasureActivity and the rating helpers under Robolectric against the shared ScaleServer.
 * Scale events are fed straight into the activity's callbacks. Results are read back from three
 * places: the views, the sendUserInfo lines that WeightDataHandle logs, and the records the server
 * kept. Several tests set shared helpers such as ModelUnit_help or ModelUser_help directly. The
 * last test calls MeastreStandUtils at values on either side of its bounds.
 */
package com.belvavex.overseas.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavex.btlibrary.utils.ble.bean.CustomBean;
import com.belvavex.btlibrary.utils.ble.bean.FatResultBean;
import com.belvavex.btlibrary.utils.ble.bluetooth.device.WeightDataHandle;
import com.belvavex.btlibrary.utils.ble.common.ScaleUnit;
import com.belvavex.btlibrary.utils.ble.help.ModelUnit_help;
import com.belvavex.overseas.scale.common.AppField;
import com.belvavex.overseas.scale.help.BaseFragmentActivity_help;
import com.belvavex.overseas.scale.help.base_help.BaseStateAuxiliary;
import com.belvavex.overseas.scale.help.model_help.ModelHisData_help;
import com.belvavex.overseas.scale.help.model_help.ModelUser_help;
import com.belvavex.overseas.scale.model.ModelNewHistoryData;
import com.belvavex.overseas.scale.myinterface.observer_model.CharInterface;
import com.belvavex.overseas.scale.myinterface.observer_model.ConcreteSubject;
import com.belvavex.overseas.scale.ui.activity.MeasureActivity;
import com.belvavex.overseas.scale.ui.base.BaseInterfaceFragment;
import com.belvavex.overseas.scale.util.MeastreStandUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.List;

public class MeasureTest extends ScaleTestBase {

    /**
     * Builds a result with the given weight and fat share, impedance 500 and the current local
     * time; Calendar.MONTH counts from 0, hence the +1.
     */
    private static FatResultBean result(float weight, float fat) {
        Calendar c = Calendar.getInstance();
        return new FatResultBean(weight, fat, 500, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    /**
     * Walks the WeightDataHandle log from newest to oldest and returns the latest sendUserInfo
     * line, or an empty string if none was logged; callers pass it as the assertion message, so a
     * failure shows what was sent.
     */
    private static String lastSentUser() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WeightDataHandle");
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith("sendUserInfo")) {
                return logs.get(i).msg;
            }
        }
        return "";
    }

    /**
     * A missing id gives a NullPointerException and a view of another type a ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void measuresShowsAndStoresOnTheServer() {
        String mobile = newMobile();
        MeasureActivity measure = loginToMeasure(mobile);
        TextView tis = (TextView) measure.findViewById(R.id.tv_measureTis);

        measure.onScaleWake();
        // The wait makes sure the wake has been handled and the start prompt shown before the
        // clock callback runs.
        waitFor(() -> tis.getText().toString().equals(measure.getString(R.string.measure_fat_start_tis)));
        // Before any result, the user sent on the clock carries weight 60.0 and impedance 65535
        // rather than measured values.
        measure.onGotScaleClock(2026, 12, 17, 10, 0, 0, 51);
        assertTrue(lastSentUser(), lastSentUser().contains("age=30, sex=0, height=172, weight=60.0, impedance=65535"));

        measure.onFatMeasureResult(result(70.5f, 24.2f));
        // The uploads finish asynchronously, so the wait polls until the server holds exactly one
        // body record and one weight record.
        waitFor(() -> server.bodyRecords(mobile).size() == 1 && server.weights(mobile).size() == 1);
        ListView list = (ListView) measure.findViewById(R.id.lv_measure);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("70.5", ((TextView) measure.findViewById(R.id.tv_measureFat_weight)).getText().toString());
        // Seven rated rows: fat is row 0, BMI row 1, and the pound test reads BMR from row 4.
        assertEquals(7, list.getAdapter().getCount());
        View fatRow = list.getAdapter().getView(0, null, list);
        assertEquals(measure.getString(R.string.char_fat), text(fatRow, R.id.tv_item_name));
        assertEquals("24.2%", text(fatRow, R.id.tv_item_value));
        assertEquals(measure.getString(R.string.measure_fat_bodyfat_level_normal), text(fatRow, R.id.tv_item_stand));
        // 24.2% lies inside the range shown for this sex-0 user and is rated normal.
        assertEquals("18.1% - 29.0%", text(fatRow, R.id.tv_item_range));
        View bmiRow = list.getAdapter().getView(1, null, list);
        // 70.5 kg over 1.72 m squared is 70.5 / 2.9584 = 23.83, shown to one place; the server
        // record must hold the same BMI.
        assertEquals("23.8", text(bmiRow, R.id.tv_item_value));
        assertEquals(measure.getString(R.string.measure_fat_bodyfat_level_littlehigh),
                ((TextView) measure.findViewById(R.id.tv_measureWeight_stand)).getText().toString());

        JsonObject record = server.bodyRecords(mobile).get(0);
        assertEquals(24.2f, record.get(AppField.JSON_FAT).getAsFloat(), 0.01f);
        assertEquals(23.8f, record.get(AppField.JSON_BMI).getAsFloat(), 0.01f);
        // Both records come from one result and must carry the same time value.
        assertEquals(record.get(AppField.JSON_TIME), server.weights(mobile).get(0).get(AppField.JSON_TIME));
        assertEquals(70.5f, server.weights(mobile).get(0).get(AppField.JSON_WEIGHT).getAsFloat(), 0.01f);
        // the scale gets the user again with the measured weight and impedance
        assertTrue(lastSentUser(), lastSentUser().contains("weight=70.5, impedance=500"));

        // After sleep the round view's animation must be cleared within the wait's 10 seconds.
        measure.onScaleSleep();
        waitFor(() -> measure.findViewById(R.id.iv_measureFat_round).getAnimation() == null);
    }

    @Test
    public void poundsShowButBmrRatesInKilograms() {
        // The unit lives on a shared helper instance, so the finally block resets it to kilograms
        // for later tests even when an assertion fails.
        ModelUnit_help.getInstant().setScaleUnitType(ScaleUnit.LB.getUnit());
        try {
            MeasureActivity measure = loginToMeasure(newMobile());
            measure.onFatMeasureResult(result(70.5f, 24.2f));
            ListView list = (ListView) measure.findViewById(R.id.lv_measure);
            waitFor(() -> list.getVisibility() == View.VISIBLE);
            // 70.5 kg times 2.20462 lb per kg is 155.43, shown to one place.
            assertEquals("155.4", ((TextView) measure.findViewById(R.id.tv_measureFat_weight)).getText().toString());
            View bmrRow = list.getAdapter().getView(4, null, list);
            // 1492 kcal lies in the 1350 to 1650 kcal range of a woman of 70.5 kg, 172 cm and 30
            assertEquals("1492kcal", text(bmrRow, R.id.tv_item_value));
            assertEquals(measure.getString(R.string.measure_fat_bodyfat_level_normal), text(bmrRow, R.id.tv_item_stand));
        } finally {
            ModelUnit_help.getInstant().setScaleUnitType(ScaleUnit.KG.getUnit());
        }
    }

    @Test
    public void anObserverLeavingDuringAScaleEventLeavesTheOthersNotified() {
        // This observer removes itself from ConcreteSubject while it is being told of the wake; it
        // is added before the activity is set up.
        CharInterface leaving = new BaseInterfaceFragment() {
            @Override public void scaleWake() { ConcreteSubject.getInstant().removeObs(this); }
            @Override public void scaleSleep() { }
            @Override public void scaleDisconnect() { }
            @Override public void scaleCloseBluetooth() { }
        };
        ConcreteSubject.getInstant().addObs(leaving);
        MeasureActivity measure = Robolectric.buildActivity(MeasureActivity.class).setup().get();
        TextView tis = (TextView) measure.findViewById(R.id.tv_measureTis);
        // The test passes only if the activity still shows the start prompt after another observer
        // left during the same wake.
        measure.onScaleWake();
        waitFor(() -> tis.getText().toString().equals(measure.getString(R.string.measure_fat_start_tis)));
    }

    @Test
    public void invalidMeasurementsShowTheirToast() {
        MeasureActivity measure = Robolectric.buildActivity(MeasureActivity.class).setup().get();
        // Each row holds age, fat, mousic and the expected error type; age 10, fat 0 and mousic 20
        // with fat 20 each trip one check, while 30, 20, 45 is normal.
        int[][] cases = {{30, 20, 45, AppField.MEASURE_TYPE_NORMAL}, {10, 20, 45, AppField.MEASURE_TYPE_AGE_ERROR},
                {30, 0, 45, AppField.MEASURE_TYPE_FAT_ERROR}, {30, 20, 20, AppField.MEASURE_TYPE_MOUSIC_ERROR}};
        // 0 marks the case that must show no toast; the fat and mousic errors share one message.
        int[] toasts = {0, R.string.measure_age_error, R.string.measure_fat_or_mousic_error, R.string.measure_fat_or_mousic_error};
        for (int i = 0; i < cases.length; i++) {
            CustomBean user = new CustomBean();
            user.setAge(cases[i][0]);
            ModelUser_help.getInstant().setCustomBean(user);
            ModelNewHistoryData data = new ModelNewHistoryData();
            data.setFat(cases[i][1]);
            data.setMousic(cases[i][2]);
            ModelHisData_help.getInstant().setCustomBean(data);
            // Clears toasts so that one left by an earlier case cannot satisfy waitForToast for
            // this case.
            org.robolectric.shadows.ShadowToast.reset();
            // Works on the user and history beans just set on the helpers; the verdict is then
            // read from BaseStateAuxiliary.measureErrorType.
            BaseFragmentActivity_help.getInstant().dealMeasurePrompt();
            assertEquals(cases[i][3], BaseStateAuxiliary.getInstant().measureErrorType);
            if (toasts[i] != 0) {
                waitForToast(measure, toasts[i]);
            }
        }
        measure.onWeightOverLoad();
        waitForToast(measure, R.string.measure_weightOverLoad);
    }

    @Test
    public void scaleGetsStandInsAndTheUserKeepsRealValues() {
        MeasureActivity measure = Robolectric.buildActivity(MeasureActivity.class).setup().get();
        CustomBean user = new CustomBean();
        user.setAge(90);
        user.setSex(1);
        user.setHeight(180);
        ModelUser_help.getInstant().setCustomBean(user);
        // Age 90 goes to the scale as 80; with no weight or impedance set, 60.0 and 65535 are
        // sent.
        BaseFragmentActivity_help.getInstant().sendUserInfoToScale(measure, new WeightDataHandle());
        assertTrue(lastSentUser(), lastSentUser().contains("age=80, sex=1, height=180, weight=60.0, impedance=65535"));
        // The stored user still holds age 90, weight 0 and impedance 0, and must have a non-null
        // btId after the send.
        CustomBean kept = ModelUser_help.getInstant().getCustomBean();
        assertEquals(90, kept.getAge());
        assertEquals(0f, kept.getWeight(), 0f);
        assertEquals(0, kept.getImpedance());
        assertNotNull(kept.getBtId());

        // The test changes the bean it handed to ModelUser_help and expects the change to show
        // there: age 12 goes out as 18 but is kept as 12.
        user.setAge(12);
        BaseFragmentActivity_help.getInstant().sendUserInfoToScale(measure, new WeightDataHandle());
        assertTrue(lastSentUser(), lastSentUser().contains("age=18,"));
        assertEquals(12, ModelUser_help.getInstant().getCustomBean().getAge());
    }

    @Test
    public void ratingsChangeAtTheirBounds() {
        Context c = RuntimeEnvironment.getApplication();
        String low = c.getString(R.string.measure_fat_bodyfat_level_low);
        String normal = c.getString(R.string.measure_fat_bodyfat_level_normal);
        String little = c.getString(R.string.measure_fat_bodyfat_level_littlehigh);
        String high = c.getString(R.string.measure_fat_bodyfat_level_high);
        // Pairs sit on both sides of a bound. For sex 1, fat 11.0 is low, 11.1 normal and 24.1 a
        // little high. For sex 0, 29.0 is still normal and 34.2 is high.
        assertEquals(low, MeastreStandUtils.getFatValue(c, 1, 11.0f));
        assertEquals(normal, MeastreStandUtils.getFatValue(c, 1, 11.1f));
        assertEquals(little, MeastreStandUtils.getFatValue(c, 1, 24.1f));
        assertEquals(high, MeastreStandUtils.getFatValue(c, 0, 34.2f));
        assertEquals(normal, MeastreStandUtils.getFatValue(c, 0, 29.0f));
        // BMI 18.4 is low, 18.5 normal, 23 a little high and 25 high.
        assertEquals(low, MeastreStandUtils.getBmiValue(c, 18.4f));
        assertEquals(normal, MeastreStandUtils.getBmiValue(c, 18.5f));
        assertEquals(little, MeastreStandUtils.getBmiValue(c, 23f));
        assertEquals(high, MeastreStandUtils.getBmiValue(c, 25f));
        // water rates a high share low
        assertEquals(low, MeastreStandUtils.getWaterValue(c, 0, 30, 57.2f));
        assertEquals(low, MeastreStandUtils.getWaterValue(c, 1, 30, 53.5f));
        assertEquals(normal, MeastreStandUtils.getWaterValue(c, 1, 30, 49.5f));
        assertEquals(high, MeastreStandUtils.getWaterValue(c, 1, 31, 44.6f));
        // 1.7 × 1.15 = 1.955 rates normal for sex 0 at 39, while 2.1 × 1.15 + 0.01 = 2.425 rates
        // high at 40.
        assertEquals(normal, MeastreStandUtils.getBoneValue(c, 0, 39, 1.7f * 1.15f));
        assertEquals(high, MeastreStandUtils.getBoneValue(c, 0, 40, 2.1f * 1.15f + 0.01f));
        // a man's BMR takes the male formula: 1696 kcal at 70 kg, 175 cm and 30
        assertEquals(low, MeastreStandUtils.getBmrValue(c, 175, 70, 1, 30, 1500f));
        assertEquals(normal, MeastreStandUtils.getBmrValue(c, 175, 70, 1, 30, 1700f));
        // 1526.4 is 90% of 1696, so 1500 falls under the lower bound and 1700 does not.
        assertEquals(1526.4f, MeastreStandUtils.getBmrStand(70, 175, 1, 30)[0], 0.01f);
        // Age 0 yields an empty rating.
        assertEquals("", MeastreStandUtils.getBmrValue(c, 175, 70, 1, 0, 1500f));
        assertEquals(little, MeastreStandUtils.getMousicValue(c, 0, 34f));
        assertEquals("", MeastreStandUtils.getRzzfValue(c, 0.5f));
        assertEquals(little, MeastreStandUtils.getRzzfValue(c, 10f));
        assertEquals(53.5f, MeastreStandUtils.getWeightStand(170)[0], 0f);
    }
}
