package com.belvavex.overseas.scale.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class UtilsNet {


    /**
     * Check the network is connected.
     *
     * @param context the context
     * @return True if connected
     */
    public static boolean isNetworkConnected(Context context) {
        // Only an available active network counts, whatever the mobile network reports.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * True whenever the mobile NetworkInfo reports a known subtype. Connection state is not
     * checked.
     */
    public static boolean isNet234G(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo infoMobile = cm
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (infoMobile != null) {
            int type = infoMobile.getSubtype();
            if (type != TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                result = true;
            }
        }
        return result;
    }
}
