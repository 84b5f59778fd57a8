package com.belvavex.overseas.scale.myinterface.observer_model;

/**
 * 描述: 蓝牙连接的 每一步
 */
public interface CharInterface {
    /**
     * Each method is called once per registered observer when notifyObs gets the matching code.
     */
    void scaleWake();//蓝牙秤唤醒
    void scaleSleep();//蓝牙秤睡眠
    void scaleDisconnect();//手机与蓝牙秤断开连接
    void scaleCloseBluetooth();//手机关闭蓝牙
    void dataChangeUpdateSqlite();//数据更改  数据库的更新
}
