package com.belvavex.overseas.scale.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.btlibrary.utils.utils.UToast;
import com.belvavex.overseas.scale.R;

public class NetUtils {

	/**
	 * Check the network is connected.
	 *
	 * @param context
	 *            the context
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
	 *  Wifi连接状态
	 * @return
	 */
	public static boolean isWifiConnected(Context context) {
		boolean iswifiConnected=false;
		if(context!=null){
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWiFiNetworkInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWiFiNetworkInfo != null) {
				iswifiConnected = mWiFiNetworkInfo.isConnected();
			}
		}
		return iswifiConnected;
	}

	/**
	 *
	 * @param context
	 * @return 显示当前是否联网
	 */
	public static boolean showToast(Context context) {

		boolean isNet = NetUtils.isNetworkConnected(context);
		// Queries the connection a second time just for the log. The result may differ from isNet.
		ULog.i("", "是否连接了网络 = " + NetUtils.isNetworkConnected(context));
		if (!isNet) {
			// The toast uses context resources, so context must be non-null.
			UToast.ShowShort(context, context.getResources()
					.getString(R.string.un_work));
		}
		return isNet;

	}


}
