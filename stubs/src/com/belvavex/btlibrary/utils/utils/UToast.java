package com.belvavex.btlibrary.utils.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the scale library's toast helper.
 */
public class UToast {
    public static void ShowShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * May be called off the main thread: the toast is shown from the main looper.
     */
    public static void ShowTask(final Context context, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ShowShort(context, text);
            }
        });
    }
}
