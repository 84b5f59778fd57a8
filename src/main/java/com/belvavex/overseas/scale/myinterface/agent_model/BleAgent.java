/*
 * Receives scale Bluetooth events as a process-wide singleton and, after logging and null checks,
 * passes them to the BleBusiness singleton, which performs the actual response. Getting the
 * instance also fetches BleBusiness, so any agent that exists already holds the business object it
 * forwards to.
 */
package com.belvavex.overseas.scale.myinterface.agent_model;

import android.bluetooth.BluetoothDevice;

import com.belvavex.btlibrary.utils.ble.bluetooth.device.WeightDataHandle;
import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.overseas.scale.ui.base.BaseAuxiliary;

public class BleAgent implements BleMovie {

    private static final String TAG = "BleAgent";
    private static BleAgent bleAgent = null;
    private static BleBusiness bleBusiness = null;

    private BleAgent() {
    }

    /**
     * Lazily created with a second null check inside the lock so only one agent is built; the lock
     * object is BaseAuxiliary.class, the same one BleBusiness.getInstant uses.
     */
    public static BleAgent getInstant() {
        if (bleAgent == null)
            synchronized (BaseAuxiliary.class) {
                if (bleAgent == null) {
                    bleAgent = new BleAgent();
                    bleBusiness = BleBusiness.getInstant();
                }
            }
        return bleAgent;
    }


    @Override
    public void onDiscoveredBle(BluetoothDevice device) {
        if (device != null){
            String bleName = device.getName();
            String macStr = device.getAddress();
            ULog.i(TAG, "扫到的秤 名称=" + bleName + " MAC=" + macStr);
            bleBusiness.onDiscoveredBle(device);
        }else {
            ULog.i(TAG, "扫到的Device为null");
        }


    }

    /**
     * A null handle is dropped here and in the other handle callbacks, so BleBusiness can call the
     * handle without checking it.
     */
    @Override
    public void onScaleWake(WeightDataHandle weightDataHandle) {
        if (weightDataHandle != null)
            bleBusiness.onScaleWake(weightDataHandle);
    }


    /**
     * Not forwarded: the Bluetooth version is ignored.
     */
    @Override
    public void onGotBleVersion(int bleVersion) {

    }

    @Override
    public void onGotScaleVersion(WeightDataHandle weightDataHandle,int scaleVersion) {
        if (weightDataHandle != null)
            bleBusiness.onGotScaleVersion(weightDataHandle,scaleVersion);

    }

    @Override
    public void onUnitSet(WeightDataHandle weightDataHandle) {
       if (weightDataHandle != null){
           ULog.i(TAG, "开始下发同步时钟");
           bleBusiness.onUnitSet(weightDataHandle);
       }
    }

}
