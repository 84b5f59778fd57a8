/*
 * Shared base for the Robolectric tests. It starts one ScaleServer per JVM on loopback and
 * publishes its address in the scale.server system property. Subclasses get helpers to make unique
 * numbers, type into fields, log in and wait for asynchronous results. Waiting means idling the
 * main looper repeatedly while the server answers on its own threads. After each test, the screens
 * held by AppStateContext are detached from ConcreteSubject and dropped.
 */
package com.belvavex.overseas.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belvavex.overseas.scale.help.AppStateContext;
import com.belvavex.overseas.scale.myinterface.observer_model.CharInterface;
import com.belvavex.overseas.scale.myinterface.observer_model.ConcreteSubject;
import com.belvavex.overseas.scale.ui.activity.LoginActivity;
import com.belvavex.overseas.scale.ui.activity.MeasureActivity;
import com.belvavex.overseas.scale.util.Md5Utils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.ScaleServer;

/**
 * Starts the server stand-in once on a free loopback port and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScaleTestBase {
    protected static ScaleServer server;
    private static int users;

    @BeforeClass
    public static void startServer() throws IOException {
        // @BeforeClass runs for every subclass, but the static field keeps one server for the
        // whole run; port 0 lets the system pick a free port.
        if (server == null) {
            server = ScaleServer.start(0);
        }
        // Set again for each class, because another test in the JVM may point the property
        // elsewhere.
        System.setProperty("scale.server", server.baseUrl());
    }

    /** Screens of an earlier test stay alive in the app's singletons: let go of them. */
    @After
    public void releaseScreens() {
        for (Activity activity : AppStateContext.getInstant().getActivityList()) {
            // Every activity in the list must implement CharInterface, or this cast throws.
            ConcreteSubject.getInstant().removeObs((CharInterface) activity);
        }
        AppStateContext.getInstant().getActivityList().clear();
    }

    protected static String newMobile() {
        // Example: the third call with nanoTime ending in 123456 gives 13800000000 + 3 + 12345600
        // = 13812345603.
        return String.valueOf(13800000000L + (++users) + System.nanoTime() % 1000000 * 100);
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Idles once before the first check, so tasks already posted to the main thread have run.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each round runs what background work has posted to the main looper, then sleeps 20
            // ms, giving up after 10 seconds.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(Activity activity, int stringId) {
        String text = activity.getString(stringId);
        // Only the latest toast counts, so an identical toast from an earlier step matches at once
        // unless ShadowToast was reset.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.belvavex.overseas.scale", LoginActivity.class.getName());
    }

    /** Types the login and taps the button; returns the screen. */
    protected static LoginActivity startLogin(String mobile, String pass) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcherIntent()).setup().get();
        type(login, R.id.loginMobile_et, mobile);
        type(login, R.id.loginPass_et, pass);
        // Does not wait; callers wait for a started activity or a toast.
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    /** Registers a user on the server stand-in, logs in through LoginActivity and opens MeasureActivity. */
    protected static MeasureActivity loginToMeasure(String mobile) {
        // The server uses putIfAbsent, so an already registered number keeps its first password.
        server.register(mobile, Md5Utils.md5("secret1"));
        LoginActivity login = startLogin(mobile, "secret1");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // Fails unless login went on to MeasureActivity; building from that intent hands its
        // extras to the new screen.
        assertEquals(MeasureActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MeasureActivity.class, next).setup().get();
    }
}
