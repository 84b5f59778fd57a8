package com.belvavex.btlibrary.utils.ble.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.belvavex.btlibrary.utils.ble.bluetooth.device.WeightDataHandle;
import com.belvavex.btlibrary.utils.log.ULog;

/**
 * Stand-in for the scale library's Bluetooth listener. There is no radio here: it logs the scan calls,
 * keeps the connection state, runs the delayed disconnect and background calls on the
 * main looper, reports the phone's Bluetooth turning off or on to the current callback, and owns
 * the one WeightDataHandle. A run or a test plays the scale through the registered callback.
 */
public class BlueToothMessageListener {
    private static final String TAG = "BlueToothMessageListener";
    private static final long DELAY_MILLIS = 3000;

    private final Context context;
    private final WeightDataHandle weightDataHandle = new WeightDataHandle();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BlueToothCallBack callBack;
    private boolean connected;
    private BroadcastReceiver stateReceiver;

    private final Runnable disconnectTask = new Runnable() {
        @Override
        public void run() {
            disConnectAndStopScan();
        }
    };

    private final Runnable backgroundTask = new Runnable() {
        @Override
        public void run() {
            ULog.i(TAG, "backgrounded");
        }
    };

    public BlueToothMessageListener(Context context) {
        this.context = context;
    }

    public void setCurrentCallBack(BlueToothCallBack callBack) {
        this.callBack = callBack;
    }

    public WeightDataHandle getWeightDataHandle() {
        return weightDataHandle;
    }

    public boolean getConnectState() {
        return connected;
    }

    public void startScanDevice() {
        ULog.i(TAG, "startScanDevice");
    }

    public void stopScanDevice() {
        ULog.i(TAG, "stopScanDevice");
    }

    public void startConnectDevice(BluetoothDevice device) {
        connected = true;
        ULog.i(TAG, "startConnectDevice " + device.getAddress());
        if (callBack != null) {
            callBack.onDeviceConnected();
        }
    }

    public void disConnectAndStopScan() {
        connected = false;
        ULog.i(TAG, "disConnectAndStopScan");
    }

    public void delayDisconnectAndStopScan() {
        handler.removeCallbacks(disconnectTask);
        handler.postDelayed(disconnectTask, DELAY_MILLIS);
    }

    public void cancelDelayDisConnectAndStopScan() {
        handler.removeCallbacks(disconnectTask);
    }

    public void delayBackgrounded() {
        handler.removeCallbacks(backgroundTask);
        handler.postDelayed(backgroundTask, DELAY_MILLIS);
    }

    public void cancelBackgroundedNow() {
        handler.removeCallbacks(backgroundTask);
    }

    /**
     * True when the activity is the registered callback, the screen in front.
     */
    public boolean isForeground(Activity activity) {
        return activity != null && activity == callBack;
    }

    /**
     * Listens to the phone's Bluetooth turning off and on, and tells the current callback.
     */
    public void setListenerBluetoothState(boolean listen) {
        if (listen && stateReceiver == null) {
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (callBack == null) {
                        return;
                    }
                    if (state == BluetoothAdapter.STATE_OFF) {
                        callBack.onBluetoothClosed();
                    } else if (state == BluetoothAdapter.STATE_ON) {
                        callBack.onBluetoothOpened();
                    }
                }
            };
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        } else if (!listen && stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }
}
