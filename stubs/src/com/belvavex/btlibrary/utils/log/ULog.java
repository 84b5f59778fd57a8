package com.belvavex.btlibrary.utils.log;

import android.util.Log;

/**
 * Stand-in for the scale library's log: writes to android.util.Log.
 */
public class ULog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
