/*
 * Forwards screen-on, screen-off and user-present broadcasts to a single ScreenStateListener.
 * begin stores the listener and registers the receiver for those three actions on the given
 * context. unregisterListener removes the receiver again. begin must come first: the receiver
 * calls the listener that begin sets, and unregistering a receiver that is not registered throws
 * IllegalArgumentException.
 */
package com.belvavex.overseas.scale.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕亮、灭与解锁的监听
 */
public class UtilsScreenListener {
    private final Context mContext;
    private ScreenStateListener mScreenStateListener;

    private final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScreenStateListener.onUserPresent();
            }
        }
    };

    public UtilsScreenListener(Context context) {
        mContext = context;
    }

    /**
     * The listener replaces any earlier one, and the receiver calls whichever listener was set
     * most recently.
     */
    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    public void unregisterListener() {
        mContext.unregisterReceiver(mScreenReceiver);
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
