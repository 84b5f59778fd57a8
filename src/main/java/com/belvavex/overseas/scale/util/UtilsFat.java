/*
 * Turns one scale result into a full history record and announces that it has changed. The weight,
 * fat and impedance come from the FatResultBean and the profile comes from ModelUser_help. After
 * age is clamped, CsScaleFat produces a CsAlgoBuilderEx, which supplies water, BMR, visceral fat,
 * muscle, bone, protein, body age and score. The record is handed to ModelHisData_help before
 * ConcreteSubject.dataChangeUpdateSqlite runs, so observers can read the new record when they are
 * notified.
 */
package com.belvavex.overseas.scale.util;

import com.belvavex.btlibrary.utils.ble.bean.CustomBean;
import com.belvavex.btlibrary.utils.ble.bean.FatResultBean;
import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.calibrary.CsScaleFat;
import com.belvavex.overseas.scale.enums.ScaleInfo;
import com.belvavex.overseas.scale.help.model_help.ModelHisData_help;
import com.belvavex.overseas.scale.help.model_help.ModelUser_help;
import com.belvavex.overseas.scale.model.ModelNewHistoryData;
import com.belvavex.overseas.scale.myinterface.observer_model.ConcreteSubject;
import com.chipsea.healthscale.CsAlgoBuilderEx;

public class UtilsFat {
    private static final String TAG = "UtilsFat";

    /**
     * 计算用户的体脂各项值,保存入数据库中
     *
     * @param mResultsBean
     */
    public static void getUserMeasureFatValue(FatResultBean mResultsBean) {

        float weight = mResultsBean.getWeight();
        float fat = mResultsBean.getFat();
        float zk = mResultsBean.getResistance();
        CustomBean userInfo = ModelUser_help.getInstant().getCustomBean();
        ULog.i(TAG, " 参与计算各种测量值的用户信息 =" + userInfo.toString());
        int sex = userInfo.getSex();
        int age = userInfo.getAge();
        // Age is clamped into the ScaleInfo minimum and maximum before reaching the algorithm; the
        // raw age is logged separately below.
        if (age < ScaleInfo.SCALE_AGE_MIN.getScaleType()) {
            age = ScaleInfo.SCALE_AGE_MIN.getScaleType();
        } else if (age > ScaleInfo.SCALE_AGE_MAX.getScaleType()) {
            age = ScaleInfo.SCALE_AGE_MAX.getScaleType();
        }
        ULog.i(TAG, "传给SDK的参数 身高=" + userInfo.getHeight() + "体重=" + weight + "阻抗=" + zk + "性别=" + sex + " 年龄=" + age);
        CsAlgoBuilderEx csAlgoBuilderEx = CsScaleFat.getInstant().setUserInfo(userInfo.getHeight(), weight, sex, age, zk);
        ULog.i(TAG, "处理前的年龄=" + userInfo.getAge());
        ULog.i(TAG, "处理后的年龄=" + age);

        float water = TextUtils.saveOneNum(csAlgoBuilderEx.getTFR());
        float bmr = TextUtils.saveOneNum(csAlgoBuilderEx.getBMR());

        // BMR is turned into text and read back as an int through TextUtils.giveNum, and the
        // visceral fat value goes through the same path.
        int intBmr = TextUtils.giveNum(bmr + "");
        int rzzf = TextUtils.giveNum(csAlgoBuilderEx.getVFR() + "");
        float mousic = TextUtils.saveOneNum(csAlgoBuilderEx.getSLM());
        float bone = TextUtils.saveOneNum(csAlgoBuilderEx.getMSW());
        float dbz = TextUtils.saveOneNum(csAlgoBuilderEx.getPM());
        // The protein value is passed to dbzKgToPer together with the measured weight.
        dbz = CsScaleFat.getInstant().dbzKgToPer(dbz, mResultsBean.getWeight());

        float bmi = CsScaleFat.getBmi(mResultsBean.getWeight(), userInfo.getHeight());
        int physicalAge = (int) csAlgoBuilderEx.getBodyAge();
        int scour = csAlgoBuilderEx.getScore();

        ULog.i(TAG, "计算结果:  体重=" + weight + "  脂肪=" + fat + "  水分=" + water + "  基础代谢=" + intBmr + "  内脏脂肪=" + rzzf
                + "  肌肉量=" + mousic + "  骨量=" + bone + "  蛋白质=" + dbz + "  BMI=" + bmi + "  身体年龄=" + physicalAge + "  得分="
                + scour);

        ModelNewHistoryData mData = new ModelNewHistoryData();
        mData.setWeight(mResultsBean.getWeight());
        // Weight and fat are copied from the scale result, not from the algorithm.
        mData.setFat(mResultsBean.getFat());
        mData.setWater(water);
        mData.setBmr(intBmr);
        mData.setRzzf(rzzf);
        mData.setMousic(mousic);
        mData.setBone(bone);
        mData.setDbz(dbz);
        mData.setBmi(bmi);
        mData.setPhysicalAge(physicalAge);
        mData.setScour(scour);
        // The cast to int drops any fractional part of the impedance.
        mData.setResistance((int) zk);
        mData.setYear(mResultsBean.getYear());
        mData.setMonth(mResultsBean.getMonth());
        mData.setDate(mResultsBean.getDate());
        mData.setHour(mResultsBean.getHour());
        mData.setMinute(mResultsBean.getMinute());
        mData.setSecond(mResultsBean.getSecond());
        ULog.i(TAG, " 测量时间 = " + mData.getOrganizationTome());
        ModelHisData_help.getInstant().setCustomBean(mData);
        ConcreteSubject.getInstant().dataChangeUpdateSqlite();
    }

    public static boolean isMeasureValueIsEmpty(int age, float fat, float mousic) {
        // True if age is below the ScaleInfo minimum, fat is exactly 0 or muscle is 20 or less;
        // for example fat 0 returns true whatever the other values are.
        if (age < ScaleInfo.SCALE_AGE_MIN.getScaleType() || fat == 0 || mousic <= 20) {
            return true;
        }
        return false;
    }
}
