/*
 * Carries out the responses to scale events: on discovery it stops scanning and connects, on wake
 * it asks the scale for its version, and once the unit is set it sends a clock sync. Both version
 * callbacks do nothing.
 */
package com.belvavex.overseas.scale.myinterface.agent_model;

import android.bluetooth.BluetoothDevice;

import com.belvavex.btlibrary.utils.ble.bluetooth.BlueToothMessageListener;
import com.belvavex.btlibrary.utils.ble.bluetooth.device.WeightDataHandle;
import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.overseas.scale.MyBase;
import com.belvavex.overseas.scale.ui.base.BaseAuxiliary;

public class BleBusiness implements BleMovie {

    private static final String TAG = "BleBusiness";
    private static BleBusiness bleBusiness = null;

    private BleBusiness() {

    }

    /**
     * Creates the instance on a call that finds the field null and returns the stored one
     * afterwards.
     */
    public static BleBusiness getInstant() {
        if (bleBusiness == null)
            synchronized (BaseAuxiliary.class) {
                 bleBusiness = new BleBusiness();
            }
        return bleBusiness;
    }



    @Override
    public void onDiscoveredBle(BluetoothDevice device) {
        // If the application has no listener yet, the device is ignored and scanning is left
        // running.
        BlueToothMessageListener blueToothMessageListener = MyBase.app.getBtMsgListener();
        if (blueToothMessageListener != null) {
            blueToothMessageListener.stopScanDevice();
            ULog.i(TAG, "开始连接秤");
            blueToothMessageListener.startConnectDevice(device);
        }

    }

    @Override
    public void onScaleWake(WeightDataHandle weightDataHandle) {
        weightDataHandle.sendGetVersion();
    }

    @Override
    public void onGotBleVersion(int bleVersion) {


    }

    @Override
    public void onGotScaleVersion(WeightDataHandle weightDataHandle,int scaleVersion) {

    }


    @Override
    public void onUnitSet(WeightDataHandle weightDataHandle) {
        weightDataHandle.sendSyncSystemClock();
    }
}
