/*
 * Shows the newest scale reading as a weight header plus a list of seven body metrics, each with a
 * rating, arrow and color, and reacts to scale events from the observer subject it joins in
 * initData. Each observer callback hands goToHandler one of the KEY_WHAT_* codes, and
 * mMeasureHandler switches on msg.what KEY_WHAT and then msg.arg1 to run the matching UI step.
 * When a result arrives, the handler reads the latest history bean, and updateAdapter refills
 * seven parallel lists shared with FatAdapter. It then uploads the data and pushes device
 * settings. Setup also starts an app update check answered on mCheckAppHandler, and a screen-off
 * listener asks the Bluetooth listener for a delayed disconnect.
 */
package com.belvavex.overseas.scale.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvavex.btlibrary.utils.ble.bluetooth.BlueToothMessageListener;
import com.belvavex.btlibrary.utils.ble.common.ScaleUnit;
import com.belvavex.btlibrary.utils.ble.help.ModelUnit_help;
import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.btlibrary.utils.utils.UToast;
import com.belvavex.btlibrary.utils.utils.UtilsText;
import com.belvavex.overseas.scale.MyBase;
import com.belvavex.overseas.scale.R;
import com.belvavex.overseas.scale.adapter.FatAdapter;
import com.belvavex.overseas.scale.help.AppStateContext;
import com.belvavex.overseas.scale.help.activity_middle_help.MeasureActivity_middle;
import com.belvavex.overseas.scale.help.model_help.ModelHisData_help;
import com.belvavex.overseas.scale.model.ModelNewHistoryData;
import com.belvavex.overseas.scale.model.UpdateAppInfo;
import com.belvavex.overseas.scale.model.UserInfo;
import com.belvavex.overseas.scale.myinterface.observer_model.ConcreteSubject;
import com.belvavex.overseas.scale.ui.base.BaseInterfaceActivity;
import com.belvavex.overseas.scale.ui.history.FatCharActivity;
import com.belvavex.overseas.scale.ui.widget.ViewFontTextView;
import com.belvavex.overseas.scale.util.CheckAppUtils;
import com.belvavex.overseas.scale.util.MeastreStandUtils;
import com.belvavex.overseas.scale.util.UtilsFat;
import com.belvavex.overseas.scale.util.UtilsScreenListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 测量页面,显示一些测量数据和成功标志
 */
public class MeasureActivity extends BaseInterfaceActivity {



    private static final String TAG = "MeasureActivity";
    /**
     * The connect icon's background switches between the connected and not-connected drawables in
     * the start and stop animation cases.
     */
    @BindView(R.id.iv_measureFat_connect)//连接标志直接view
    ImageView iv_measureFat_connect;
    /**
     * Reset to "0.0" when the scale wakes, then set by updateAdapter to the weight in kg or lb.
     */
    @BindView(R.id.tv_measureFat_weight)//显示用户体重
    ViewFontTextView tv_measureFat_weight;
    @BindView(R.id.tv_measureWeight_unit)//显示体重单位
    TextView tv_measureWeight_unit;
    /**
     * The prompt and lv_measure swap visibility: the prompt is shown while measuring and hidden
     * once results are shown.
     */
    @BindView(R.id.tv_measureTis)//测量提示
    TextView tv_measureTis;
    /**
     * Holds the BMI rating string, the same one placed in the list's BMI row.
     */
    @BindView(R.id.tv_measureWeight_stand)//BMI值判断
    TextView tv_measureWeight_stand;
    /**
     * Spins with operatingAnim while the scale is awake and is cleared on sleep, disconnect or
     * Bluetooth off.
     */
    @BindView(R.id.iv_measureFat_round)//旋转图标
    ImageView iv_measureFat_round;
    @BindView(R.id.lv_measure)//显示测量的 FAT  BMI  等参数
    ListView lv_measure;
    /**
     * Created in bindEvent and unregistered in onDestroy, so onDestroy relies on bindEvent having
     * run.
     */
    private UtilsScreenListener screenListener = null;
    /**
     * The seven lists are parallel: index 0 fat, 1 BMI, 2 water, 3 bone, 4 BMR, 5 muscle (mousic),
     * 6 rzzf. updateAdapter clears and refills these same instances in place, and they are the
     * ones passed to mAdapter in initData.
     */
    private List<String> measureValueList = new ArrayList<>();
    private List<String> measureStandList = new ArrayList<>();
    private List<Integer> measureStandJiantouList = new ArrayList<>();
    private List<Integer> measureStandColorList = new ArrayList<>();
    private List<float[]> measureStandValueList = new ArrayList<>();
    private List<String> measureStandUnitValueList = new ArrayList<>();
    private List<String> measureNameValueList = new ArrayList<>();
    /**
     * The first seven icons follow the metric order of the parallel lists; the eighth repeats the
     * fat icon.
     */
    private int measureIconList[] = {
            R.drawable.measure_fat_icon,
            R.drawable.measure_bmi_icon,
            R.drawable.measure_water_icon,
            R.drawable.measure_bone_icon,
            R.drawable.measure_bmr_icon,
            R.drawable.measure_mousic_icon,
            R.drawable.measure_rzzf_icon,
            R.drawable.measure_fat_icon,
    };
    private FatAdapter mAdapter;
    /**
     * KEY_WHAT is the msg.what both branches of mMeasureHandler expect, and the other codes travel
     * as msg.arg1 to pick the action.
     */
    private static final int KEY_WHAT = 101;
    private static final int KEY_WHAT_START_ANIM = 103;
    private static final int KEY_WHAT_STOP_ANIM = 104;
    private static final int KEY_WHAT_UPDATE_ADAPTER = 102;
    private static final int KEY_WHAT_MEASURE_AGE_ERROR = 105;//年龄错误
    private static final int KEY_WHAT_MEASURE_FAT_ERROR = 106;//脂肪错误
    private static final int KEY_WHAT_MEASURE_MOUSIC_ERROR = 107;//肌肉错误
    /**
     * Stays null until initData loads it, which startMeasureAnim checks before starting it.
     */
    private Animation operatingAnim;//开始动画

    @Override
    protected int initLayout() {
        return R.layout.activity_measure_fat;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The result of the update check comes back as a message on mCheckAppHandler.
        CheckAppUtils.startCheckUpdate(this.getApplicationContext(),mCheckAppHandler);

        setTypeToText();
        //添加监听
        ConcreteSubject.getInstant().addObs(this);
        iv_title_left_bar.setBackgroundResource(R.drawable.measure_konka_icon);//设置左边标题图片
        iv_title_right_bar.setBackgroundResource(R.drawable.qushi_icon);//右边图标背景
        tv_title_left_name_bar.setText(getResources().getString(R.string.measure_left_title));
        // The adapter gets the seven lists and the icon array, so it can read the same index from
        // each to build one row.
        mAdapter = new FatAdapter(MeasureActivity.this);
        mAdapter.setList(measureValueList);
        mAdapter.setData(measureValueList, measureStandList, measureStandValueList, measureStandUnitValueList, measureNameValueList, measureStandJiantouList, measureIconList, measureStandColorList);
        lv_measure.setAdapter(mAdapter);
        // Loaded before any wake event can reach startMeasureAnim, which then finds it non-null.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.round_animation);


        // Turns on Bluetooth state listening when the app holds a listener; a null listener is
        // skipped.
        BlueToothMessageListener btListener = MyBase.app.getBtMsgListener();
        if (btListener != null) {
            btListener.setListenerBluetoothState(true);
        }

    }



    @Override
    protected void bindEvent() {
        // Only the screen-off callback acts: it asks the Bluetooth listener, if there is one, to
        // disconnect after a delay and stop scanning. The other two callbacks only log.
        screenListener = new UtilsScreenListener(this);//后台监听
        screenListener.begin(new UtilsScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                ULog.i(TAG, "onUserPresent");
            }

            @Override
            public void onScreenOn() {
                ULog.i(TAG, "onScreenOn");
            }

            @Override
            public void onScreenOff() {
                ULog.i(TAG, "onScreenOff");
                BlueToothMessageListener btListener = MyBase.app.getBtMsgListener();
                if (btListener != null) {
                    btListener.delayDisconnectAndStopScan();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes what initData and bindEvent set up: the observer registration and the screen
        // listener.
        super.onDestroy();
        //取消监听
        ConcreteSubject.getInstant().removeObs(this);
        screenListener.unregisterListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press (repeat count 0) is handed to exit() and consumed. Held-key repeats
        // and other keys fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onTitleLeftClick() {//左侧被点击
        startActivity(new Intent(MeasureActivity.this, InfoActivity.class));//跳转至信息界面
    }

    @Override
    public void onTitleRightClick() {//右侧被点击
        startActivity(new Intent(MeasureActivity.this, FatCharActivity.class));//跳转至趋势界面
    }

    /**
     * 设置体重显示的字体
     */
    private void setTypeToText() {
        // The view is passed to its own setType together with the activity as context.
        tv_measureFat_weight.setType(MeasureActivity.this, tv_measureFat_weight);
    }

    /**
     * 开始测量旋转动画
     */
    private void startMeasureAnim() {
        // Guards against a wake event arriving before initData has loaded the animation.
        if (operatingAnim != null) {
            iv_measureFat_round.startAnimation(operatingAnim);
        }
    }

    /**
     * 停止测量旋转动画
     */
    private void stopMeasureAnim() {
        iv_measureFat_round.clearAnimation();
    }

    /**
     * 更新adepter的值
     */
    private void updateAdapter(float weight, float fat, float bmi, float water, float bone, int bmr, float mousic, int rzzf) {
        //获取用户相关的信息
        UserInfo info = MyBase.app.getUserInfo();//获取用户的信息
        // Sex, age and height are stored as strings; Integer.parseInt throws NumberFormatException
        // if any is not a plain integer.
        final int sex = Integer.parseInt(info.getSex());
        final int age = Integer.parseInt(info.getAge());
        final int height = Integer.parseInt(info.getHeight());
        //基准的值
        final float[] standValueFat = MeastreStandUtils.getFatStand(sex);
        final float[] standValueBmi = MeastreStandUtils.getBmiStand();
        final float[] standValueWater = MeastreStandUtils.getWaterStand(sex, age);
        final float[] standValueBone = MeastreStandUtils.getBoneStand(sex, age);
        final float[] standValueBmr = MeastreStandUtils.getBmrStand(weight, height, sex, age);
        final float[] standValueMousic = MeastreStandUtils.getMousicStand(sex);
        final float[] standValueRzzf = MeastreStandUtils.getRzzfStand();

        // Clearing first keeps a second reading from being appended after the first one's rows.
        measureValueList.clear();
        measureStandValueList.clear();
        measureNameValueList.clear();
        measureStandUnitValueList.clear();
        measureStandList.clear();
        measureStandJiantouList.clear();
        measureStandColorList.clear();
        mAdapter.notifyDataSetChanged();//通知数据已经改变


        String weightUnit = getResources().getString(R.string.measure_fat_kg);//单位
        // the standings below rate the kg values, whatever unit is shown
        final float weightKg = weight;
        final float boneKg = bone;
        // In lb mode only the displayed weight and bone change. The ratings further down use the
        // kg copies held in weightKg and boneKg.
        if (ScaleUnit.LB.getUnit() == ModelUnit_help.getInstant().getScaleUnitType()) {
            weight = UtilsText.originalKgTolbOneNum(weight);
            bone = UtilsText.originalKgTolbOneNum(bone);
            weightUnit = getResources().getString(R.string.measure_fat_lb);
        }
        //设置测量的结果
        String weightStr = "" + weight;
        tv_measureFat_weight.setText(weightStr);
        tv_measureWeight_unit.setText(weightUnit);
        String fatStr = "" + fat + "%";
        String bmiStr = bmi + "";
        String waterStr = "" + water + "%";
        // The bone value carries weightUnit, so it reads kg or lb. The bone table unit below comes
        // from a fixed resource string instead.
        String boneStr = bone + weightUnit;
        // BMR is an int, so e.g. 1500 becomes "1500" plus the BMR unit string.
        String bmrStr = bmr + getResources().getString(R.string.update_bmr_units);
        String mousicStr = "" + mousic + "%";
        String rzzfStr = rzzf + "";
        // When the age, fat and muscle check reports the values as empty, every string except BMI
        // at index 1 is blanked.
        if (UtilsFat.isMeasureValueIsEmpty(age, fat, mousic)) {//用户无法测量 只显示BMI
            fatStr = "";
            waterStr = "";
            boneStr = "";
            bmrStr = "";
            mousicStr = "";
            rzzfStr = "";
        }
        // The order of these adds sets the index used by every other list.
        measureValueList.add(fatStr);
        measureValueList.add(bmiStr);
        measureValueList.add(waterStr);
        measureValueList.add(boneStr);
        measureValueList.add(bmrStr);
        measureValueList.add(mousicStr);
        measureValueList.add(rzzfStr);

        //标准的表格
        measureStandValueList.add(standValueFat);
        measureStandValueList.add(standValueBmi);
        measureStandValueList.add(standValueWater);
        measureStandValueList.add(standValueBone);
        measureStandValueList.add(standValueBmr);
        measureStandValueList.add(standValueMousic);
        measureStandValueList.add(standValueRzzf);

        //标准的表格单位
        String fatUnit = "%";
        // BMI and rzzf carry no unit, so their table units are empty strings.
        String standBmi = "";
        String waterUnit = "%";
        String boneUnit = getResources().getString(R.string.update_weight_units);
        String bmrUnit = "kcal";
        String mousicUnit = "%";
        String rzzfUnit = "";
        measureStandUnitValueList.add(fatUnit);
        measureStandUnitValueList.add(standBmi);
        measureStandUnitValueList.add(waterUnit);
        measureStandUnitValueList.add(boneUnit);
        measureStandUnitValueList.add(bmrUnit);
        measureStandUnitValueList.add(mousicUnit);
        measureStandUnitValueList.add(rzzfUnit);


        //项目名称
        measureNameValueList.add(getResources().getString(R.string.char_fat));
        measureNameValueList.add(getResources().getString(R.string.char_bmi));
        measureNameValueList.add(getResources().getString(R.string.char_water));
        measureNameValueList.add(getResources().getString(R.string.char_bone));
        measureNameValueList.add(getResources().getString(R.string.char_bmr));
        measureNameValueList.add(getResources().getString(R.string.char_mousic));
        measureNameValueList.add(getResources().getString(R.string.char_rzzf));


        //判断用户对应的
        String fatStand = MeastreStandUtils.getFatValue(this, sex, fat);
        String bmiStand = MeastreStandUtils.getBmiValue(this, bmi);
        String waterStand = MeastreStandUtils.getWaterValue(this, sex, age, water);
        String boneStand = MeastreStandUtils.getBoneValue(this, sex, age, boneKg);
        String bmrStand = MeastreStandUtils.getBmrValue(this, height, weightKg, sex, age, bmr);
        String mousicStand = MeastreStandUtils.getMousicValue(this, sex, mousic);
        String rzzfStand = MeastreStandUtils.getRzzfValue(this, rzzf);
        // The same age, fat and muscle check blanks every rating but BMI, matching the blanked
        // values.
        if (UtilsFat.isMeasureValueIsEmpty(age, fat, mousic)) {//用户无法测量
            fatStand = "";
            waterStand = "";
            boneStand = "";
            bmrStand = "";
            mousicStand = "";
            rzzfStand = "";
        }
        measureStandList.add(fatStand);
        measureStandList.add(bmiStand);
        measureStandList.add(waterStand);
        measureStandList.add(boneStand);
        measureStandList.add(bmrStand);
        measureStandList.add(mousicStand);
        measureStandList.add(rzzfStand);
        tv_measureWeight_stand.setText(bmiStand);

        //趋势值
        MeastreStandUtils.getStandQuShi(this, measureStandJiantouList, measureStandColorList, fatStand);
        MeastreStandUtils.getStandQuShi(this, measureStandJiantouList, measureStandColorList, bmiStand);
        MeastreStandUtils.getStandQuShi(this, measureStandJiantouList, measureStandColorList, waterStand);
        MeastreStandUtils.getStandQuShi(this, measureStandJiantouList, measureStandColorList, boneStand);
        MeastreStandUtils.getStandQuShi(this, measureStandJiantouList, measureStandColorList, bmrStand);
        MeastreStandUtils.getStandQuShi(this, measureStandJiantouList, measureStandColorList, mousicStand);
        MeastreStandUtils.getStandQuShi(this, measureStandJiantouList, measureStandColorList, rzzfStand);

        // In the empty case the arrow list is rebuilt as 0 for fat, the BMI entry from
        // getStandQuShi, then 0 for the remaining five metrics.
        if (UtilsFat.isMeasureValueIsEmpty(age, fat, mousic)) {//用户无法测量
            measureStandJiantouList.clear();
            measureStandJiantouList.add(0);
            MeastreStandUtils.getStandQuShi(this, measureStandJiantouList, measureStandColorList, bmiStand);
            measureStandJiantouList.add(0);
            measureStandJiantouList.add(0);
            measureStandJiantouList.add(0);
            measureStandJiantouList.add(0);
            measureStandJiantouList.add(0);
        }
        // A second notify after the refill, so the list redraws with the new rows.
        mAdapter.notifyDataSetChanged();//通知数据已经改变
    }

    /**
     * 将测量数据保存至服务器
     */
    public void saveMeasureDataToService(){
        // Each save and update method here only forwards to the MeasureActivity_middle singleton.
        MeasureActivity_middle.getInstant().saveMeasureDataToService();
    }

    /**
     * 将测量数据保存至服务器
     */
    public void saveMeasureWeightDataToService(){
        MeasureActivity_middle.getInstant().saveMeasureWeightDataToService();
    }


    /**
     * 设备的配置 信息更新，信息上传至设备中
     */
    public void updateBleModelInfo() {
       MeasureActivity_middle.getInstant().updateBleModelInfo();
    }


    @Override
    public void dataChangeUpdateSqlite() {
        ULog.i(TAG, "观察者收到测量结果 开始上传服务器");
        // Two messages in this order: stop the spinner and show the disconnected icon, then show
        // the results and upload them.
        goToHandler(mMeasureHandler, KEY_WHAT, KEY_WHAT_STOP_ANIM, null);
        goToHandler(mMeasureHandler, KEY_WHAT, KEY_WHAT_UPDATE_ADAPTER, null);
    }

    @Override
    public void scaleWake() {
        // Wake is the only event that starts the spinner; sleep, disconnect and Bluetooth off all
        // post the stop code.
        goToHandler(mMeasureHandler, KEY_WHAT, KEY_WHAT_START_ANIM, null);
    }

    @Override
    public void scaleSleep() {
        goToHandler(mMeasureHandler, KEY_WHAT, KEY_WHAT_STOP_ANIM, null);
    }

    @Override
    public void scaleDisconnect() {
        goToHandler(mMeasureHandler, KEY_WHAT, KEY_WHAT_STOP_ANIM, null);
    }

    @Override
    public void scaleCloseBluetooth() {
        goToHandler(mMeasureHandler, KEY_WHAT, KEY_WHAT_STOP_ANIM, null);
    }

    @Override
    public void ageInvalid() {
        super.ageInvalid();
        // Each invalid-value callback first runs the base behaviour, then posts a code whose
        // handler case shows a short toast.
        goToHandler(mMeasureHandler, KEY_WHAT, KEY_WHAT_MEASURE_AGE_ERROR, null);
    }

    @Override
    public void fatInvalid() {
        super.fatInvalid();
        goToHandler(mMeasureHandler, KEY_WHAT, KEY_WHAT_MEASURE_FAT_ERROR, null);
    }

    @Override
    public void mousicInvalid() {
        super.mousicInvalid();
        goToHandler(mMeasureHandler, KEY_WHAT, KEY_WHAT_MEASURE_MOUSIC_ERROR, null);
    }

    /**
     * Acts only on CheckAppUtils.UPDATE_WHAT with arg1 as the outcome. A null or failed result is
     * just logged.
     */
    private Handler mCheckAppHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CheckAppUtils.UPDATE_WHAT://检查更新结果
                    switch (msg.arg1) {
                        case CheckAppUtils.UPDATE_INFO_NULL:
                            ULog.i(TAG, "UPDATE_INFO_NULL");
                            break;
                        case CheckAppUtils.UPDATE_INFO_FAILURE:
                            ULog.i(TAG, "UPDATE_INFO_FAILURE");
                            break;
                        case CheckAppUtils.UPDATE_INFO_SUCCESSFUL:
                            ULog.i(TAG, "UPDATE_INFO_SUCCESSFUL");
                            // msg.obj is cast to UpdateAppInfo only in the success case.
                            UpdateAppInfo updateAppInfo = (UpdateAppInfo) msg.obj;
                            if (CheckAppUtils.isNeedUpdate(MeasureActivity.this, updateAppInfo)) {
                                ULog.i(TAG, "需要升级 开始弹框");
                                // The dialog is shown only when isNeedUpdate says so, and its
                                // dismiss callback does nothing.
                                CheckAppUtils.dialog(MeasureActivity.this,updateAppInfo, new CheckAppUtils.DialogDis() {
                                    @Override
                                    public void diaDis() {
                                    }
                                });
                            } else {
                                ULog.i(TAG, "已是最新版本");
                            }
                            break;
                    }
                    break;
            }
        }
    };





    /**
     * Runs each step selected by the observer callbacks. Every case needs msg.what KEY_WHAT; other
     * what values are ignored.
     */
    private Handler mMeasureHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case KEY_WHAT:
                    switch (msg.arg1) {
                        case KEY_WHAT_UPDATE_ADAPTER:
                            tv_measureTis.setVisibility(View.GONE);
                            lv_measure.setVisibility(View.VISIBLE);
                            // The bean from ModelHisData_help is used as the reading to show and
                            // upload; a null bean would throw here.
                            ModelNewHistoryData historyData = ModelHisData_help.getInstant().getCustomBean();//获取最新测量的历史数据
                            updateAdapter(historyData.getWeight(), historyData.getFat(),
                                    historyData.getBmi(), historyData.getWater(),
                                    historyData.getBone(), historyData.getBmr(),
                                    historyData.getMousic(), historyData.getRzzf());
                            //判断用户的数据是否已经没法测量 无法测量时只上传体重数据
                            UserInfo info = MyBase.app.getUserInfo();
                            // This repeats updateAdapter's check with the stored age. If it is
                            // empty, the weight flag is set and only weight data is uploaded;
                            // otherwise the flag is cleared and both uploads run.
                            if (UtilsFat.isMeasureValueIsEmpty(Integer.parseInt(info.getAge()), historyData.getFat(), historyData.getMousic())) {
                               AppStateContext.getInstant().setWeightTs(true);
                               saveMeasureWeightDataToService();
                            } else {
                               AppStateContext.getInstant().setWeightTs(false);
                               saveMeasureDataToService();
                               saveMeasureWeightDataToService();
                            }
                            // Runs after every result, whichever upload branch was taken.
                            updateBleModelInfo();//设备信息需要同步一次到设备
                            break;
                        case KEY_WHAT_START_ANIM:
                            ULog.i(TAG, "开始动画 iv_measureFat_connect = " + iv_measureFat_connect);
                            // Wake sets the measuring state: connected icon, list hidden, start
                            // prompt shown, weight reset to "0.0", spinner started.
                            iv_measureFat_connect.setBackgroundResource(R.drawable.lanya_connect);
                            lv_measure.setVisibility(View.GONE);
                            tv_measureTis.setVisibility(View.VISIBLE);
                            tv_measureTis.setText(MeasureActivity.this.getResources().getString(R.string.measure_fat_start_tis));//开始测量
                            tv_measureFat_weight.setText("0.0");//体重默认为0.0
                            startMeasureAnim();
                            break;
                        case KEY_WHAT_STOP_ANIM:
                            ULog.i(TAG, "停止动画");
                            // Stop changes only the icon and the spinner; the list, the prompt and
                            // the weight keep their current state.
                            iv_measureFat_connect.setBackgroundResource(R.drawable.lanya_no_connect);
                            stopMeasureAnim();
                            break;
                        case KEY_WHAT_MEASURE_AGE_ERROR:
                            UToast.ShowShort(MeasureActivity.this, MeasureActivity.this.getResources().getString(R.string.measure_age_error));
                            break;
                        case KEY_WHAT_MEASURE_FAT_ERROR:
                            UToast.ShowShort(MeasureActivity.this, MeasureActivity.this.getResources().getString(R.string.measure_fat_or_mousic_error));//脂肪或肌肉参数错误
                            break;
                        // Fat and muscle errors show the same combined message.
                        case KEY_WHAT_MEASURE_MOUSIC_ERROR:
                            UToast.ShowShort(MeasureActivity.this, MeasureActivity.this.getResources().getString(R.string.measure_fat_or_mousic_error));//脂肪或肌肉参数错误
                            break;
                    }
                    break;
            }
        }

    };


}
