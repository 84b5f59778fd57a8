/*
 * Bridges scale and Bluetooth events into the app. Each on* callback logs, then hands the event to
 * the BaseFragmentActivity_help singleton and the ConcreteSubject singleton. The helper is given
 * the inherited weightDataHandle wherever it must talk to the scale, and the subject relays wake,
 * sleep, disconnect and Bluetooth-off to observers. The CharInterface notifications, scaleWake
 * through dataChangeUpdateSqlite, are empty here, so a subclass overrides only the ones it needs.
 * Upgrade, low-power, real-time weight and invalid-measurement callbacks only log or do nothing.
 */
package com.belvavex.overseas.scale.ui.base;

import android.bluetooth.BluetoothDevice;

import com.belvavex.btlibrary.utils.ble.bean.FatResultBean;
import com.belvavex.btlibrary.utils.ble.bean.TimeBean;
import com.belvavex.btlibrary.utils.ble.bean.WeightBean;
import com.belvavex.btlibrary.utils.ble.bluetooth.device.WeightDataHandle;
import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.btlibrary.utils.utils.UToast;
import com.belvavex.overseas.scale.MyBase;
import com.belvavex.overseas.scale.R;
import com.belvavex.overseas.scale.help.BaseFragmentActivity_help;
import com.belvavex.overseas.scale.myinterface.observer_model.CharInterface;
import com.belvavex.overseas.scale.myinterface.observer_model.ConcreteSubject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * <pre>
 *
 *   desc   : Activity基类 秤数据结果，连接断开监听
 * </pre>
 */

public abstract class BaseInterfaceActivity extends BaseFragmentActivity implements CharInterface {

    /**
     * Shared log tag for every ULog call in this class.
     */
    private static final String TAG_INTERFACE = "BaseInterfaceActivity";

    /**
     * 秤唤醒 从休眠状态唤醒
     */
    @Override
    public void scaleWake() {

    }

    /**
     * 从工作状态进入休眠
     */
    @Override
    public void scaleSleep() {

    }

    /**
     * 断开连接
     */
    @Override
    public void scaleDisconnect() {

    }

    /**
     * 手机端蓝牙关闭
     */
    @Override
    public void scaleCloseBluetooth() {

    }

    @Override
    public void onScaleWake() {
        //唤醒
        ULog.i(TAG_INTERFACE, "秤已唤醒");
        // The helper is updated first, with the handle so it can talk to the woken scale;
        // observers are told afterwards.
        BaseFragmentActivity_help.getInstant().onScaleWake(weightDataHandle);
        ConcreteSubject.getInstant().scaleWake();
    }

    @Override
    public void onScaleSleep() {
        //休眠
        ULog.i(TAG_INTERFACE, "秤已休眠");
        // Unlike wake, the helper gets no handle here, since a sleeping scale needs no command.
        BaseFragmentActivity_help.getInstant().onScaleSleep();
        ConcreteSubject.getInstant().scaleSleep();
    }

    @Override
    public void onDiscovered(BluetoothDevice device) {
        //扫描到设备
        ULog.i(TAG_INTERFACE, "扫描到设备");
        // Discovery goes only to the helper; ConcreteSubject observers are not notified of scanned
        // devices.
        BaseFragmentActivity_help.getInstant().getDevice(device);
    }

    @Override
    public void onDisConnected() {
        //断开蓝牙连接
        ULog.i(TAG_INTERFACE, "断开连接");
        // Disconnect only reaches observers through ConcreteSubject; the helper is not called
        // here.
        ConcreteSubject.getInstant().scaleDisConnect();
    }

    @Override
    public void onDeviceConnected() {
        //连接成功
        ULog.i(TAG_INTERFACE, "连接成功");
        // Connection success only reaches the helper; observers get no matching notification.
        BaseFragmentActivity_help.getInstant().connectDevice();
    }

    /**
     * The scale version is passed with the handle, so the helper can reply to the scale based on
     * it.
     */
    @Override
    public void onGotScaleVersion(int scaleVer) {
        //返回当前秤的版本
        BaseFragmentActivity_help.getInstant().onGotScaleVersion(weightDataHandle, scaleVer);
    }

    @Override
    public void onBleVersionGot(int bleVer) {
        //返回ble芯片的版本
        BaseFragmentActivity_help.getInstant().onBleVersionGot(bleVer);
    }

    /**
     * The unit reported by the scale is forwarded together with the handle to the helper.
     */
    @Override
    public void onUnitSet(WeightDataHandle.WeightUnit weightUnit) {
        //设置秤当前单位
        BaseFragmentActivity_help.getInstant().onUnitSet(weightDataHandle, weightUnit);
    }

    @Override
    public void onTimeSet(TimeBean bean) {
        //秤返回当前时间
        Calendar cal = Calendar.getInstance();
        // The bean fields go into the Calendar as they are, and the milliseconds keep the current
        // time's value because this six-field set does not clear them.
        cal.set(bean.getScaleYear(), bean.getScaleMonth(), bean.getScaleDay(), bean.getScaleHour(), bean.getScaleMinth(), bean.getScaleSecond());
        // The formatted text uses a four-digit year and a 24-hour clock and is built only for the
        // log line below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String date = simpleDateFormat.format(cal.getTime());
        ULog.i(TAG_INTERFACE, "onTimeSet 秤返回当前时间 date=  " + date);
        // After logging, this runs the same helper call as onGotScaleClock, passing this activity
        // as context.
        BaseFragmentActivity_help.getInstant().onGotScaleClock(this, weightDataHandle);
    }

    @Override
    public void onGotScaleClock(int year, int month, int date, int hour, int minute, int second, int weekOfYear) {
        //更新时钟成功
        ULog.i(TAG_INTERFACE, "更新时钟成功");
        BaseFragmentActivity_help.getInstant().onGotScaleClock(this, weightDataHandle);
    }

    /**
     * The complete measurement result goes to the helper without the handle.
     */
    @Override
    public void onFatMeasureResult(FatResultBean fatResultBean) {
        //返回测量完毕所有数据
        BaseFragmentActivity_help.getInstant().getFatMeasureResult(fatResultBean);
    }

    /**
     * Real-time weight is only logged; the finished result arrives through onFatMeasureResult.
     */
    @Override
    public void onWeightMeasureResult(WeightBean weightBean) {
        //返回测量的当前实时体重数据
        ULog.i(TAG_INTERFACE, "秤返回当前实时体重测量数据：" + weightBean.toString());
    }

    @Override
    public void onWeightOverLoad() {
        //体重超重
        ULog.i(TAG_INTERFACE, "体重超重");
        // The message is read from resources, so it follows the app's language, unlike the
        // Bluetooth-closed text below.
        UToast.ShowTask(this, getResources().getString(R.string.measure_weightOverLoad));
    }

    /**
     * Each history record arrives separately and is passed to the helper with the handle;
     * onHistoryUploadDone marks the end of the batch.
     */
    @Override
    public void onReceiveHistoryRecord(FatResultBean fatResultBean) {
        //得到历史记录回调
        BaseFragmentActivity_help.getInstant().getFatHistoryResult(weightDataHandle, fatResultBean);
    }

    @Override
    public void onHistoryUploadDone() {
        //历史记录发送完毕
        BaseFragmentActivity_help.getInstant().onHistoryUploadDone();
    }

    @Override
    public void onUpgradeResponse(int pkgNo, boolean result) {
        //当前固件版本包更新返回
        ULog.i(TAG_INTERFACE, "当前固件版本包更新返回：" + pkgNo);
    }

    @Override
    public void onUpgradeResult(int result, int type) {
        //当前秤返回更新结果
        ULog.i(TAG_INTERFACE, "当前秤返回更新结果：" + result);
    }

    @Override
    public void onOtaUpgradeReady(boolean result) {
        //OTA准备就绪，准备发送
        //布尔  是否准备完毕
    }

    @Override
    public void onListUpdate() {
        //用户列表更新完毕
    }

    @Override
    public void onLowPower() {
        //当前秤返回电量低
        ULog.i(TAG_INTERFACE, "当前秤返回电量低");
    }

    @Override
    public void onFatMeasureError(int type) {
        //返回测量出现错误
    }

    @Override
    public void onGotLastRecordEmpty() {
        //最后一条历史记录为空

    }

    @Override
    public void onBluetoothClosed() {
        //当前手机蓝牙关闭
        UToast.ShowTask(this, "手机蓝牙已关闭,请打开蓝牙");
        // Scanning is stopped and any connection dropped through the app-wide listener before
        // observers are told.
        MyBase.app.getBtMsgListener().disConnectAndStopScan();
        // Observers hear of Bluetooth being turned off only after the app-wide disconnect and scan
        // stop have been requested.
        ConcreteSubject.getInstant().scaleCloseBluetooth();
    }

    @Override
    public void onBluetoothOpened() {
        //当前手机蓝牙打开
    }

    @Override
    public void ageInvalid() {
        //测量完毕 年龄小于18  或大于80
        ULog.i(TAG_INTERFACE, " 测量完毕 年龄小于18  或大于80");
    }

    @Override
    public void fatInvalid() {
        //测量完毕 脂肪无效
        ULog.i(TAG_INTERFACE, " 测量完毕 脂肪无效");
    }

    @Override
    public void mousicInvalid() {
        //测量完毕 肌肉量无效
        ULog.i(TAG_INTERFACE, " 测量完毕 肌肉量无效");

    }

    /**
     * 刷秤数据结果
     */
    @Override
    public void dataChangeUpdateSqlite() {

    }

}
