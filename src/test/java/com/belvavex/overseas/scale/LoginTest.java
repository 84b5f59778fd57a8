/*
 * Robolectric tests of the login screen against the test server. The first test logs in and checks
 * the stored session flag, mobile, auth key and height, and that the plain password is not kept in
 * preferences. It then relaunches and checks the screen skips to MeasureActivity with a fresh key,
 * and stays put when there is no network. The second checks that a wrong password shows an error
 * toast and starts nothing. The third checks the empty-field toasts, the network-error toast for
 * an unreachable server, and the no-network toast for a disconnected mobile network.
 */
package com.belvavex.overseas.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.belvavex.overseas.scale.common.AppField;
import com.belvavex.overseas.scale.model.UserInfo;
import com.belvavex.overseas.scale.ui.activity.LoginActivity;
import com.belvavex.overseas.scale.ui.activity.MeasureActivity;
import com.belvavex.overseas.scale.ui.base.BaseAuxiliary;
import com.belvavex.overseas.scale.util.Md5Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ScaleTestBase {

    @Test
    public void logsInAndStartsLoggedInNextTime() {
        String mobile = newMobile();
        loginToMeasure(mobile);
        assertEquals("1", BaseAuxiliary.getInstant().getString("isExitApp"));
        assertEquals(mobile, BaseAuxiliary.getInstant().getString("mobile"));
        assertFalse(MyBase.app.authKey.isEmpty());
        assertEquals("172", ((UserInfo) BaseAuxiliary.getInstant().getObject("login_user_object")).getHeight());
        // The plain password must not appear as any value in the app's shared preferences.
        assertFalse(MyBase.app.getSharedPreferences(AppField.SHARE_PRE_NAME, 0).getAll().containsValue("secret1"));

        // Clearing authKey lets the assertion below show that the relaunch obtained a new key.
        MyBase.app.authKey = "";
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, launcherIntent()).setup().get();
        assertEquals(MeasureActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MyBase.app.authKey.isEmpty());

        // offline, with no mobile network at all: the login screen stays
        ConnectivityManager cm = (ConnectivityManager) again.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and no mobile network info at all, the relaunched screen must
        // start no activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertNull(shadowOf(Robolectric.buildActivity(LoginActivity.class, launcherIntent()).setup().get()).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordStaysOnTheScreen() {
        String mobile = newMobile();
        // The account is registered with the MD5 of "secret1", so logging in with "secret2" must
        // fail.
        server.register(mobile, Md5Utils.md5("secret1"));
        LoginActivity login = startLogin(mobile, "secret2");
        waitForToast(login, R.string.login_name_or_pass_error);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void checksEmptyFieldsAndNetwork() {
        LoginActivity login = startLogin("", "secret1");
        waitForToast(login, R.string.login_name_not_null);
        type(login, R.id.loginMobile_et, "13800000001");
        type(login, R.id.loginPass_et, "");
        login.findViewById(R.id.loginBtn).performClick();
        waitForToast(login, R.string.login_pass_not_null);

        // scale.server redirects every HttpUtil request. Port 1 on localhost normally refuses
        // connections, so the request returns "" and the login reports a network error.
        System.setProperty("scale.server", "http://127.0.0.1:1");
        try {
            type(login, R.id.loginPass_et, "secret1");
            login.findViewById(R.id.loginBtn).performClick();
            waitForToast(login, R.string.login_net_mang);
        } finally {
            // Restoring the property in finally keeps later requests and tests pointed at the test
            // server even if the wait fails.
            System.setProperty("scale.server", server.baseUrl());
        }

        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network plus a disconnected mobile network with an unknown subtype must
        // produce the no-network toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN, true, NetworkInfo.State.DISCONNECTED));
        login.findViewById(R.id.loginBtn).performClick();
        waitForToast(login, R.string.un_work);
        // A failed network check must leave the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        // mobile data off while its subtype is still known
        ShadowToast.reset();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.DISCONNECTED));
        login.findViewById(R.id.loginBtn).performClick();
        waitForToast(login, R.string.un_work);
    }
}
