/*
 * Walks registration and password reset through LoginActivity, CodeActivity and RegistActivity
 * against ScaleServer. The SMS code is read from the server's record, not from a message. Both
 * flows share openRegist and differ only in the login link that starts them. Each test uses fresh
 * numbers from newMobile, so earlier accounts on the shared server don't interfere.
 */
package com.belvavex.overseas.scale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvavex.overseas.scale.ui.activity.CodeActivity;
import com.belvavex.overseas.scale.ui.activity.LoginActivity;
import com.belvavex.overseas.scale.ui.activity.RegistActivity;
import com.belvavex.overseas.scale.util.Md5Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegistTest extends ScaleTestBase {

    /** From the login screen's link through CodeActivity to RegistActivity; returns RegistActivity. */
    private RegistActivity openRegist(int link, String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcherIntent()).setup().get();
        login.findViewById(link).performClick();
        // The click only starts an intent; Robolectric records it, and CodeActivity is built from
        // it by hand.
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(code, R.id.code_mobile_et, mobile);
        code.findViewById(R.id.code_get_btn).performClick();
        // lastCode is null until the server has handled the code request, so the code_send toast
        // must come first.
        waitForToast(code, R.string.code_send);
        type(code, R.id.code_code_et, server.lastCode(mobile));
        code.findViewById(R.id.code_next_btn).performClick();
        Intent next = shadowOf(code).getNextStartedActivity();
        assertEquals(mobile, next.getStringExtra("mobile"));
        return Robolectric.buildActivity(RegistActivity.class, next).setup().get();
    }

    private void submit(RegistActivity regist, String one, String two) {
        type(regist, R.id.resetPass_et_one, one);
        type(regist, R.id.resetPass_et_two, two);
        regist.findViewById(R.id.resetCompleteBtn).performClick();
    }

    @Test
    public void registersAndLogsIn() {
        String mobile = newMobile();
        RegistActivity regist = openRegist(R.id.loginRegist_tv, mobile);
        submit(regist, "abcdef", "abcdef");
        waitForToast(regist, R.string.regist_socued);

        // A started next activity counts as a successful login.
        LoginActivity login = startLogin(mobile, "abcdef");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        // The server answers a repeated number with result code 101; regist only resolves the
        // string, because ShadowToast tracks the latest toast across all activities.
        submit(openRegist(R.id.loginRegist_tv, mobile), "abcdef", "abcdef");
        waitForToast(regist, R.string.regist_user_is_regist);
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        String mobile = newMobile();
        // The account is created on the server directly with the MD5 of oldpass, as loginToMeasure
        // does for its password.
        server.register(mobile, Md5Utils.md5("oldpass"));
        RegistActivity reset = openRegist(R.id.loginForget_tv, mobile);
        submit(reset, "newpass", "newpass");
        waitForToast(reset, R.string.regist_update_pass_socued);

        // After the reset the old password must be refused and the new one accepted.
        waitForToast(startLogin(mobile, "oldpass"), R.string.login_name_or_pass_error);
        LoginActivity login = startLogin(mobile, "newpass");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    @Test
    public void checksNumberCodeAndPasswords() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcherIntent()).setup().get();
        login.findViewById(R.id.loginRegist_tv).performClick();
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // A number with letters must be refused before any code is requested.
        type(code, R.id.code_mobile_et, "12ab");
        code.findViewById(R.id.code_get_btn).performClick();
        waitForToast(code, R.string.regist_mobile_no);
        String mobile = newMobile();
        type(code, R.id.code_mobile_et, mobile);
        code.findViewById(R.id.code_get_btn).performClick();
        waitForToast(code, R.string.code_send);
        // Prefixing the right code with x must give code_error.
        type(code, R.id.code_code_et, "x" + server.lastCode(mobile));
        code.findViewById(R.id.code_next_btn).performClick();
        waitForToast(code, R.string.code_error);

        RegistActivity regist = openRegist(R.id.loginRegist_tv, newMobile());
        // Passwords under six characters and mismatched pairs are both refused on the same screen.
        submit(regist, "abc", "abc");
        waitForToast(regist, R.string.regist_pass_no_six);
        submit(regist, "abcdef", "abcdeg");
        waitForToast(regist, R.string.regist_pass_no);
    }
}
