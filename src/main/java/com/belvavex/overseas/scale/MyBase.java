/*
 * Application object that publishes itself through the static app field and holds session state
 * the screens share: the auth key, mobile, birthday, the code-received flag and the current
 * UserInfo. It creates the single BlueToothMessageListener, and setCurrentCallBack forwards to it
 * so the page that receives Bluetooth events can be switched.
 */
package com.belvavex.overseas.scale;

import android.app.Application;

import com.belvavex.btlibrary.utils.ble.bluetooth.BlueToothCallBack;
import com.belvavex.btlibrary.utils.ble.bluetooth.BlueToothMessageListener;
import com.belvavex.overseas.scale.model.UserInfo;

/**
 * The application: the logged-in user and the one Bluetooth listener.
 */
public class MyBase extends Application {
    public static MyBase app;

    public String authKey = "";
    public String mobile = "";
    public String birthday = "";
    public boolean isGetCode = false;//是否已获取验证码

    private UserInfo userInfo = new UserInfo();
    private BlueToothMessageListener btMsgListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so any static read of MyBase.app before this point sees null.
        app = this;
        btMsgListener = new BlueToothMessageListener(this);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public BlueToothMessageListener getBtMsgListener() {
        return btMsgListener;
    }

    /**
     * 设置蓝牙回调的页面
     */
    public void setCurrentCallBack(BlueToothCallBack callBack) {
        btMsgListener.setCurrentCallBack(callBack);
    }
}
