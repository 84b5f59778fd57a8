package com.belvavex.overseas.scale.myinterface.agent_model;

import android.bluetooth.BluetoothDevice;

import com.belvavex.btlibrary.utils.ble.bluetooth.device.WeightDataHandle;

/**
 *  蓝牙秤的 业务
 */
public interface BleMovie {


    /**
     * 扫描到设备
     */
    void onDiscoveredBle(BluetoothDevice device);

    /**
     * 设备选择单位成功
     */
    void onUnitSet(WeightDataHandle weightDataHandle);
    /**
     * 设备唤醒
     */
    void onScaleWake(WeightDataHandle weightDataHandle);

    /**
     * 获取到蓝牙版本
     */
    void onGotBleVersion(int bleVersion);

    /**
     * 获取到秤版本
     */
    void onGotScaleVersion(WeightDataHandle weightDataHandle, int scaleVersion);
}
