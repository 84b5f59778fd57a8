/*
 * Follows the app update path under Robolectric. ScaleServer reports app version 2 with a download
 * URL, and MeasureActivity offers the update in an alert. UpdateActivity then downloads the
 * package into the app's files folder and hands it to the installer through a file provider. The
 * other tests cover an up-to-date app and a download the server answers with 404.
 */
package com.belvavex.overseas.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.belvavex.overseas.scale.ui.activity.InfoActivity;
import com.belvavex.overseas.scale.ui.activity.MeasureActivity;
import com.belvavex.overseas.scale.ui.activity.UpdateActivity;
import com.belvavex.overseas.scale.ui.widget.ErrorDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class UpdateTest extends ScaleTestBase {

    @Test
    public void offeredUpdateIsDownloadedAndHandedToTheInstaller() {
        MeasureActivity measure = Robolectric.buildActivity(MeasureActivity.class).setup().get();
        // With the server at its default version 2, opening MeasureActivity alone must bring up
        // the update offer.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(measure).peekNextStartedActivity() != null);
        Intent start = shadowOf(measure).getNextStartedActivity();
        // The URL the server sends as dowmUrl must reach UpdateActivity in the dowm_url extra.
        assertEquals(server.baseUrl() + "/app/scale.apk", start.getStringExtra("dowm_url"));

        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, start).setup().get();
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the package stays in the app's own folder; the installer reads it through the provider
        assertEquals("content://com.belvavex.overseas.scale.fileprovider/update/Konka.apk", install.getData().toString());
        // The read grant lets the installer open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(new File(update.getFilesDir(), "Konka.apk").length() > 0);
        // The progress text must reach 100.0%, and both screens must finish after the hand-off.
        assertTrue(((TextView) update.findViewById(R.id.tv_updateApp_progressSize)).getText().toString().endsWith("100.0%"));
        assertTrue(update.isFinishing());
        assertTrue(measure.isFinishing());
    }

    @Test
    public void upToDateAppIsOfferedNothing() {
        // The server is shared, so the finally block puts version 2 back for later tests; at
        // version 1 the check must toast that the app is current and show no alert.
        server.setAppVersion(1);
        try {
            InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
            info.findViewById(R.id.update_check_rl).performClick();
            waitForToast(info, R.string.update_app_is_new);
            assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.setAppVersion(2);
        }
    }

    @Test
    public void failedDownloadShowsTheErrorDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("dowm_url", server.baseUrl() + "/app/missing.apk");
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        ErrorDialog dialog = (ErrorDialog) ShadowDialog.getLatestDialog();
        assertEquals(update.getString(R.string.update_app_dowm_error),
                ((TextView) dialog.findViewById(R.id.tv_error_message)).getText().toString());
        dialog.findViewById(R.id.btn_error_ok).performClick();
        assertTrue(update.isFinishing());
        // Closing the dialog finishes the screen, and the first broadcast sent must be
        // update_app_net_error.
        assertEquals("update_app_net_error", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
