/*
 * Provides the single shared subject through which Bluetooth-scale and database events reach
 * registered observers. Each public event method wraps the matching notifyObs code in a Runnable
 * and hands it to UtilsThreadPoll instead of notifying directly, so when and on which thread
 * observers run is decided there, not by the caller. The five methods cover codes 4 to 8, and
 * codes 1 to 3 have no method here.
 */
package com.belvavex.overseas.scale.myinterface.observer_model;

import com.belvavex.overseas.scale.util.UtilsThreadPoll;

public class ConcreteSubject extends CharSubject {

    private static ConcreteSubject concreteSubject = null;

    private ConcreteSubject() {

    }

    /**
     * Double-checked locking on this class limits creation to one instance.
     */
    public static ConcreteSubject getInstant() {
        if (concreteSubject == null) {
            synchronized (ConcreteSubject.class) {
                if (concreteSubject == null) {
                    concreteSubject = new ConcreteSubject();
                }
            }
        }
        return concreteSubject;
    }

    /**
     * 数据库更新 修改  替换  删除  添加
     */
    public void dataChangeUpdateSqlite() {
        UtilsThreadPoll.addFixedThreadPoll(new Runnable() {
            @Override
            public void run() {
                notifyObs(DATA_CHANGE_UPDATE_SQLITE);
            }
        });

    }





    /**
     * 蓝牙秤 唤醒
     */
    public void scaleWake() {
        UtilsThreadPoll.addFixedThreadPoll(new Runnable() {
            @Override
            public void run() {
                notifyObs(SCALE_WAKE);
            }
        });
    }


    /**
     * 蓝牙秤 休眠
     */
    public void scaleSleep() {
        UtilsThreadPoll.addFixedThreadPoll(new Runnable() {
            @Override
            public void run() {
                notifyObs(SCALE_SLEEP);
            }
        });
    }




    /**
     * 手机与蓝牙秤 断开连接
     */
    public void scaleDisConnect() {
        // The method name's capital C differs from the observer callback it triggers,
        // scaleDisconnect.
        UtilsThreadPoll.addFixedThreadPoll(new Runnable() {
            @Override
            public void run() {
                notifyObs(SCALE_DIS_CONNECT);
            }
        });
    }


    /**
     * 手机 关闭 蓝牙
     */
    public void scaleCloseBluetooth() {
        UtilsThreadPoll.addFixedThreadPoll(new Runnable() {
            @Override
            public void run() {
                notifyObs(SCALE_CLOSE_BLUETOOTH);
            }
        });
    }


}
