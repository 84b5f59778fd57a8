/*
 * A Robolectric test that changes sex and birthday on the profile screen. It checks that the
 * change reaches the app's user object, the stored login user, the scale's user bean and the
 * server profile. It then logs in again and checks that the values come back from the server.
 */
package com.belvavex.overseas.scale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.widget.TextView;

import com.belvavex.btlibrary.utils.ble.bean.CustomBean;
import com.belvavex.overseas.scale.help.model_help.ModelUser_help;
import com.belvavex.overseas.scale.model.UserInfo;
import com.belvavex.overseas.scale.ui.activity.InfoActivity;
import com.belvavex.overseas.scale.ui.activity.MeasureActivity;
import com.belvavex.overseas.scale.ui.base.BaseAuxiliary;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class InfoTest extends ScaleTestBase {

    @Test
    public void changedSexAndBirthdayReachTheAppTheScaleAndTheServer() {
        String mobile = newMobile();
        MeasureActivity measure = loginToMeasure(mobile);
        measure.findViewById(R.id.ll_title_left_bar).performClick();
        // Opens InfoActivity with the intent that MeasureActivity started from its left title bar.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(measure).getNextStartedActivity()).setup().get();

        info.findViewById(R.id.update_nan_btn).performClick();
        // Idling the main looper runs any work posted by the sex change before the date picker
        // opens.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        info.findViewById(R.id.update_birthday_rl).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 4 means May, which gives "1990-05-06".
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), 1990, 4, 6);

        // Age is computed as a plain year difference, which is the same way the expected values
        // below are built.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        assertEquals("1990-05-06", ((TextView) info.findViewById(R.id.update_birthday_tv)).getText().toString());
        UserInfo user = MyBase.app.getUserInfo();
        assertEquals("1", user.getSex());
        assertEquals(String.valueOf(age), user.getAge());
        assertEquals("1990-05-06", ((UserInfo) BaseAuxiliary.getInstant().getObject("login_user_object")).getBroadDay());
        CustomBean bean = ModelUser_help.getInstant().getCustomBean();
        assertEquals(1, bean.getSex());
        assertEquals(age, bean.getAge());
        // The server update is asynchronous, so the test waits until the profile shows the new
        // birthday.
        waitFor(() -> server.profile(mobile) != null && "1990-05-06".equals(server.profile(mobile).get("birthday").getAsString()));
        JsonObject profile = server.profile(mobile);
        assertEquals("1", profile.get("sex").getAsString());
        // The profession field is expected to come through as "0".
        assertEquals("0", profile.get("profession").getAsString());

        // the next log in reads the profile back
        BaseAuxiliary.getInstant().pullString("isExitApp", "0");
        startLogin(mobile, "secret1");
        // MyBase.app.birthday is filled from the server reply, so the test waits for it before
        // checking sex and age.
        waitFor(() -> "1990-05-06".equals(MyBase.app.birthday));
        assertEquals("1", MyBase.app.getUserInfo().getSex());
        assertEquals(String.valueOf(age), MyBase.app.getUserInfo().getAge());
    }
}
