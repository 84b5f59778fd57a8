package com.belvavex.btlibrary.utils.ble.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.belvavex.btlibrary.utils.ble.bean.FatResultBean;
import com.belvavex.btlibrary.utils.ble.bean.TimeBean;
import com.belvavex.btlibrary.utils.ble.bean.WeightBean;
import com.belvavex.btlibrary.utils.ble.bluetooth.device.WeightDataHandle;

/**
 * Stand-in for the scale library's callback: the events of the scale and of the phone's Bluetooth.
 */
public interface BlueToothCallBack {
    void onScaleWake();

    void onScaleSleep();

    void onDiscovered(BluetoothDevice device);

    void onDisConnected();

    void onDeviceConnected();

    void onGotScaleVersion(int scaleVer);

    void onBleVersionGot(int bleVer);

    void onUnitSet(WeightDataHandle.WeightUnit weightUnit);

    void onTimeSet(TimeBean bean);

    void onGotScaleClock(int year, int month, int date, int hour, int minute, int second, int weekOfYear);

    void onFatMeasureResult(FatResultBean fatResultBean);

    void onWeightMeasureResult(WeightBean weightBean);

    void onWeightOverLoad();

    void onReceiveHistoryRecord(FatResultBean fatResultBean);

    void onHistoryUploadDone();

    void onUpgradeResponse(int pkgNo, boolean result);

    void onUpgradeResult(int result, int type);

    void onOtaUpgradeReady(boolean result);

    void onListUpdate();

    void onLowPower();

    void onFatMeasureError(int type);

    void onGotLastRecordEmpty();

    void onBluetoothClosed();

    void onBluetoothOpened();
}
