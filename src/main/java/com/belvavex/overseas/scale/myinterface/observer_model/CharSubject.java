package com.belvavex.overseas.scale.myinterface.observer_model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps observers in insertion order. Duplicates are allowed, and each copy is notified. A
 * notification goes to the observers registered when it starts, even if one is added or removed
 * meanwhile on another thread.
 */
public abstract class CharSubject {
    private List<CharInterface> list;

    public final static int CLEAR_ALL_DATA = 1;//清空所有数据
    public final static int UPDATE_ALL_USER = 2;//更新所有用户
    public final static int FIND_LOGIN_USER = 3;//更新登录者



    public final static int DATA_CHANGE_UPDATE_SQLITE = 4;//数据更改  数据库的更新
    public final static int SCALE_WAKE = 5;//蓝牙秤唤醒
    public final static int SCALE_SLEEP = 6;//蓝牙秤睡眠
    public final static int SCALE_DIS_CONNECT = 7;//手机与蓝牙秤断开连接
    public final static int SCALE_CLOSE_BLUETOOTH = 8;//手机关闭蓝牙





    public CharSubject() {
        list = new CopyOnWriteArrayList<>();
    }

    public void addObs(CharInterface charInterface) {
        list.add(charInterface);
    }

    public void removeObs(CharInterface charInterface) {
        // remove drops only the first matching entry.
        list.remove(charInterface);
    }

    /**
     * Codes 1 to 3 have no case, so CLEAR_ALL_DATA, UPDATE_ALL_USER and FIND_LOGIN_USER notify
     * nobody, and other unknown codes are ignored too.
     */
    public void notifyObs(int invokeType) {
        switch (invokeType) {
            case SCALE_WAKE:{
                for (CharInterface c : list) {
                    c.scaleWake();
                }
            }
            break;
            case SCALE_SLEEP:{
                for (CharInterface c : list) {
                    c.scaleSleep();
                }
            }
            break;
            case SCALE_DIS_CONNECT:{
                for (CharInterface c : list) {
                    c.scaleDisconnect();
                }
            }
            break;
            case SCALE_CLOSE_BLUETOOTH:{
                for (CharInterface c : list) {
                    c.scaleCloseBluetooth();
                }
            }
            break;
            case DATA_CHANGE_UPDATE_SQLITE:{
                for (CharInterface c : list) {
                    c.dataChangeUpdateSqlite();
                }
            }
            break;

        }

    }
}
