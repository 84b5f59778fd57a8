/*
 * Singleton helper that carries out BaseFragmentActivity's lifecycle and Bluetooth callbacks. The
 * lifecycle methods drive the listener from MyBase.app: resuming within 3 s of stopping cancels
 * pending background handling and rescans if not connected. On the scale side, onScaleWake asks
 * for a clock sync, its reply triggers sendUserInfoToScale, which sends a range-clamped copy of
 * the user values and then restores the real ones. Live measurement results then pass through
 * dealMeasurePrompt, which records one result code in BaseStateAuxiliary and calls the matching
 * invalid callback on BaseFragmentActivity.instant.
 */
package com.belvavex.overseas.scale.help;

import android.bluetooth.BluetoothDevice;

import com.belvavex.btlibrary.utils.ble.bean.CustomBean;
import com.belvavex.btlibrary.utils.ble.bean.FatResultBean;
import com.belvavex.btlibrary.utils.ble.bluetooth.BlueToothMessageListener;
import com.belvavex.btlibrary.utils.ble.bluetooth.device.WeightDataHandle;
import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.overseas.scale.MyBase;
import com.belvavex.overseas.scale.common.AppField;
import com.belvavex.overseas.scale.enums.ScaleInfo;
import com.belvavex.overseas.scale.help.base_help.BaseStateAuxiliary;
import com.belvavex.overseas.scale.help.model_help.ModelHisData_help;
import com.belvavex.overseas.scale.help.model_help.ModelUser_help;
import com.belvavex.overseas.scale.model.ModelFilterCustomBean;
import com.belvavex.overseas.scale.model.ModelNewHistoryData;
import com.belvavex.overseas.scale.myinterface.agent_model.BleAgent;
import com.belvavex.overseas.scale.ui.base.BaseAuxiliary;
import com.belvavex.overseas.scale.ui.base.BaseFragmentActivity;
import com.belvavex.overseas.scale.util.TextUtils;
import com.belvavex.overseas.scale.util.UtilsFat;

/**
 * BaseFragmentActivity 的辅助类
 */
public class BaseFragmentActivity_help {
    private static final String TAG = "BaseFragmentActivity_help";
    private static BaseFragmentActivity_help baseFragment_help;

    private BaseFragmentActivity_help(){

    }

    /**
     * Double-checked creation under the BaseAuxiliary.class lock, shared with AppStateContext.
     */
    public static BaseFragmentActivity_help getInstant() {
        if (baseFragment_help == null) {
            synchronized (BaseAuxiliary.class) {
                if (baseFragment_help == null) {
                    baseFragment_help = new BaseFragmentActivity_help();
                }
            }
        }
        return baseFragment_help;
    }

    /**
     * onRestart时的业务
     */
    public void initOnRestart() {
        // The listener is null-checked here; cancelling the delayed disconnect first keeps it from
        // firing after the activity is back.
        BlueToothMessageListener btMsgListener = MyBase.app.getBtMsgListener();
        if (btMsgListener != null) {
            //关闭延时断开蓝牙的handler
            btMsgListener.cancelDelayDisConnectAndStopScan();
            //开启蓝牙状态监听
            btMsgListener.setListenerBluetoothState(true);
        }
    }

    /**
     * onResume时的业务,
     * @param activityLimitTimes 存储的onStop的时机
     */
    public void initOnResume(long activityLimitTimes ) {
        /**
         * 如果三秒内回到页面,结束后台断开蓝牙的业务逻辑
         */
        if (System.currentTimeMillis() - activityLimitTimes < 3000) {
            // activityLimitTimes is the onStop time; e.g. stopped at t and resumed at t+2500 ms
            // gives 2500 < 3000, so the pending background step is cancelled.
            MyBase.app.getBtMsgListener().cancelBackgroundedNow();
        }
        //设置蓝牙回调接口是当前页面
        MyBase.app.setCurrentCallBack(BaseFragmentActivity.instant);

        // Scanning starts only while not connected, so a resume while connected does not restart
        // the scan.
        BlueToothMessageListener btMsgListener = MyBase.app.getBtMsgListener();
        //避免 扫描的时候再次扫描
        if (!btMsgListener.getConnectState()) {
            btMsgListener.startScanDevice();
        }
    }

    /**
     * onstop中后台业务
     */
    public void initOnStop() {

        // A stop while still in the foreground (e.g. another page of the app opening) only delays
        // backgrounding; otherwise the listener schedules a delayed disconnect and scan stop.
        if (MyBase.app.getBtMsgListener().isForeground(BaseFragmentActivity.instant)) {
            MyBase.app.getBtMsgListener().delayBackgrounded();
        } else {
            MyBase.app.getBtMsgListener().delayDisconnectAndStopScan();
        }

    }


    /**
     * 过滤年龄区间值
     * @param bean
     * @return
     */
    public ModelFilterCustomBean filterCustomBean(BaseFragmentActivity baseModeActivity,CustomBean bean){
        // Edits the passed bean in place and wraps it with flags recording what was replaced, so
        // the caller can undo the edits after sending. Example: age 15 becomes 18, isUpdateAge is
        // true and 15 is kept as updateAge.
        ModelFilterCustomBean filterCustomBean = new ModelFilterCustomBean();
        int nowAge = bean.getAge();
        int age = bean.getAge();
        //检查年龄是否区间正常
        if (age < ScaleInfo.SCALE_AGE_MIN.getScaleType()) {
            age = ScaleInfo.SCALE_AGE_MIN.getScaleType();
            filterCustomBean.setUpdateAge(true);
            filterCustomBean.setUpdateAge(nowAge);
        } else if (age > ScaleInfo.SCALE_AGE_MAX.getScaleType()) {
            age = ScaleInfo.SCALE_AGE_MAX.getScaleType();
            filterCustomBean.setUpdateAge(true);
            filterCustomBean.setUpdateAge(nowAge);
        }
        bean.setAge(age);
        //体重或阻抗为0时下发参考值,并记下以便之后改回原值
        if(bean.getWeight()==ScaleInfo.SCALE_WEIGHT_MIN.getScaleType()){
            bean.setWeight(ScaleInfo.SCALE_WEIGHT_NORMAL.getScaleType());
            filterCustomBean.setUpdateWeight(true);
        }
        if(bean.getImpedance()==ScaleInfo.SCALE_IMPEDANCE_MIN.getScaleType()){
            bean.setImpedance(ScaleInfo.SCALE_IMPEDANCE_NORMAL.getScaleType());
            filterCustomBean.setUpdateImpedance(true);
        }
        // A missing btId is built once as the generated MAC string, ":" and the uid in hex, e.g.
        // uid 255 gives "…:ff"; unlike age, weight and impedance, it is never undone, so it stays
        // in the saved bean.
        if (bean.getBtId() == null) {
            String btid = TextUtils.genertMac(baseModeActivity) + ":" + Integer.toHexString((int) bean.getUid());
            bean.setBtId(btid);
        }
        filterCustomBean.setCustomBean(bean);
        return filterCustomBean;
    }

    /**
     * 发现设备, 交给BleAgent处理
     * @param device 发现的设备
     */
    public void getDevice(BluetoothDevice device ){
        BleAgent.getInstant().onDiscoveredBle(device);
    }

    /**
     * 成功建立连接
     */
    public void connectDevice(){
        ULog.i(TAG,"连接成功");
    }

    /**
     * 秤唤醒了
     * @param dataHandle
     */
    public void onScaleWake(WeightDataHandle dataHandle){
        //同步秤的时间
        dataHandle.sendSyncSystemClock();
    }

    /**
     * 秤休眠通知
     */
    public void onScaleSleep(){
       ULog.i(TAG,"称已休眠");
    }

    /**
     * 当获取到秤的版本信息时, 接下来开始设置同步蓝牙的版本
     * @param dataHandle
     * @param scaleVersion
     */
    public void onGotScaleVersion(WeightDataHandle dataHandle, int scaleVersion){
        // Version handling is delegated to BleAgent, which decides the next step of the connection
        // setup.
        BleAgent.getInstant().onGotScaleVersion(dataHandle,scaleVersion);
    }

    /**
     * 通过版本判断是否同步蓝牙版本成功。
     * @param version
     */
    public void onBleVersionGot(int version){
        BleAgent.getInstant().onGotBleVersion(version);
    }
    /**
     * 接收到体重单位设置结果
     */
    public void onUnitSet(WeightDataHandle dataHandle,WeightDataHandle.WeightUnit unit){
        ULog.i(TAG,"接收到体重设置结果："+unit.toString());
        BleAgent.getInstant().onUnitSet(dataHandle);
    }

    /**
     * 接收到秤的时间
     * @param activity
     * @param dataHandle
     */
    public void onGotScaleClock(BaseFragmentActivity activity,WeightDataHandle dataHandle) {
        ULog.i(TAG,"同步秤的时钟成功");
        // Reached after the clock sync asked for in onScaleWake, so user info is sent only once
        // the scale's time has been set.
        sendUserInfoToScale(activity,dataHandle);
    }

    /**
     * 将用户数据下发秤端
     */
    public void sendUserInfoToScale(BaseFragmentActivity baseFragmentActivity,WeightDataHandle dataHandle){
        // With a null handle nothing is sent and the stored user bean stays unchanged.
        if (dataHandle != null) {
            CustomBean customBean = ModelUser_help.getInstant().getCustomBean();
            ModelFilterCustomBean filterCustomBean = filterCustomBean(baseFragmentActivity,customBean);
            CustomBean mBean = filterCustomBean.getCustomBean();
            ULog.i(TAG,"下发的用户信息 mBean="+mBean.toString());
            // The scale receives the clamped values; the restores below run after the send so only
            // the scale sees them.
            dataHandle.sendUserInfo(mBean);
            if (filterCustomBean.isUpdateAge()) {
                ULog.i(TAG,"下发的年龄大于80或小于18 下发到秤之后开始改回真实年龄");
                mBean.setAge(filterCustomBean.getUpdateAge());
            }
            if(filterCustomBean.isUpdateWeight()){
                ULog.i(TAG,"下发的体重修改过 下发到秤之后开始改回真实体重");
                mBean.setWeight(0);
            }
            if(filterCustomBean.isUpdateImpedance()){
                ULog.i(TAG,"下发的阻抗修改过 下发到秤之后开始改回真实阻抗");
                mBean.setImpedance(0);
            }
            //把改回原值的用户信息重新保存进去
            ModelUser_help.getInstant().setCustomBean(mBean);
        }
    }

    /**
     * Live results are run through UtilsFat and then checked by dealMeasurePrompt, which reads its
     * values from ModelHisData_help rather than from fatResultBean.
     */
    public void getFatMeasureResult(FatResultBean fatResultBean){
        ULog.i(TAG, " 测量完 返回测量结果");
        UtilsFat.getUserMeasureFatValue(fatResultBean);
        dealMeasurePrompt();
    }


    /**
     * 开始查历史记录
     * @param dataHandle
     */
    public void getScaleToHistory(WeightDataHandle dataHandle){
        // Records are requested by the user's btId, which sendUserInfoToScale may have generated
        // and saved earlier.
        if(dataHandle != null){
            CustomBean customBean = ModelUser_help.getInstant().getCustomBean();
            ULog.i(TAG,"开始查历史 BT_ID="+customBean.getBtId());
            dataHandle.sendGetRecord(customBean.getBtId());
        }
    }
    /**
     * Each history record is acknowledged before it is processed; unlike live results, history
     * records never run dealMeasurePrompt.
     */
    public void getFatHistoryResult(WeightDataHandle dataHandle,FatResultBean fatResultBean){
        ULog.i(TAG, " 接收到的历史记录");
        if (dataHandle != null) {
            dataHandle.sendGetRecordAck();
        } else {
            ULog.i(TAG,"  weightDataHandle为null");
        }
        UtilsFat.getUserMeasureFatValue(fatResultBean);
    }
    public void onHistoryUploadDone(){
       ULog.i(TAG, " 离线记录上传完毕");
    }

    /**
     * 测量完后,处理测量提示
     */
    public void dealMeasurePrompt() {
            //获取测量值
            ModelNewHistoryData historyData = ModelHisData_help.getInstant().getCustomBean();
            CustomBean customBean = ModelUser_help.getInstant().getCustomBean();
            ULog.i(TAG,"dealMeasurePrompt 测量完提示对应的 年龄值 = " + customBean.getAge());
            ULog.i(TAG,"dealMeasurePrompt 测量完提示对应的 脂肪值 = " + historyData.getFat());
            ULog.i(TAG,"dealMeasurePrompt 测量完提示对应的 肌肉值 = " + historyData.getMousic());
            //判断是否测量有效
            if (customBean.getAge() >= ScaleInfo.SCALE_AGE_MIN.getScaleType()
                    && customBean.getAge() <= ScaleInfo.SCALE_AGE_MAX.getScaleType()) {
                // The age here is the real stored age, since sendUserInfoToScale restores it. An
                // out-of-range age wins over any fat or muscle value; within range, fat 0 is
                // checked before muscle. Example: age 25, fat 18.5, muscle 20 gives
                // MEASURE_TYPE_MOUSIC_ERROR because 20 <= 20.
                if (historyData.getFat() == 0) {
                    BaseStateAuxiliary.getInstant().measureErrorType = AppField.MEASURE_TYPE_FAT_ERROR;
                    BaseFragmentActivity.instant.fatInvalid();
                } else if (historyData.getMousic() <= 20) {
                    BaseStateAuxiliary.getInstant().measureErrorType = AppField.MEASURE_TYPE_MOUSIC_ERROR;
                    BaseFragmentActivity.instant.mousicInvalid();
                } else {
                    BaseStateAuxiliary.getInstant().measureErrorType = AppField.MEASURE_TYPE_NORMAL;
                }
            } else {
                BaseStateAuxiliary.getInstant().measureErrorType = AppField.MEASURE_TYPE_AGE_ERROR;
                BaseFragmentActivity.instant.ageInvalid();
            }
    }
}
