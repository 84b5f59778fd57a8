package com.belvavex.btlibrary.utils.ble.bluetooth.device;

import com.belvavex.btlibrary.utils.ble.bean.CustomBean;
import com.belvavex.btlibrary.utils.log.ULog;

/**
 * Stand-in for the scale library's command sender. There is no scale here: each command it is
 * asked to send is logged with its argument, and nothing else is kept.
 */
public class WeightDataHandle {
    private static final String TAG = "WeightDataHandle";

    public enum WeightUnit {
        KG, LB
    }

    public void sendSyncSystemClock() {
        ULog.i(TAG, "sendSyncSystemClock");
    }

    public void sendGetVersion() {
        ULog.i(TAG, "sendGetVersion");
    }

    public void sendUserInfo(CustomBean bean) {
        ULog.i(TAG, "sendUserInfo " + bean);
    }

    public void sendGetRecord(String btId) {
        ULog.i(TAG, "sendGetRecord " + btId);
    }

    public void sendGetRecordAck() {
        ULog.i(TAG, "sendGetRecordAck");
    }
}
