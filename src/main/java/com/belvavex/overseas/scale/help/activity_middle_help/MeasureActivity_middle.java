/*
 * Singleton that turns the latest record held by ModelHisData_help into server uploads and a scale
 * update. Both save methods build a payload and pass it to sendToService, which wraps it in the
 * common request envelope and posts it on the fixed thread pool, only logging the reply.
 * updateBleModelInfo writes the new weight and resistance into the user bean held by
 * ModelUser_help, then sends user info to the scale through the current foreground activity.
 */
package com.belvavex.overseas.scale.help.activity_middle_help;

import com.belvavex.btlibrary.utils.ble.bean.CustomBean;
import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.overseas.scale.MyBase;
import com.belvavex.overseas.scale.common.AppField;
import com.belvavex.overseas.scale.common.Conn;
import com.belvavex.overseas.scale.help.BaseFragmentActivity_help;
import com.belvavex.overseas.scale.help.model_help.ModelHisData_help;
import com.belvavex.overseas.scale.help.model_help.ModelUser_help;
import com.belvavex.overseas.scale.model.FatDataModel;
import com.belvavex.overseas.scale.model.ModelNewHistoryData;
import com.belvavex.overseas.scale.ui.base.BaseFragmentActivity;
import com.belvavex.overseas.scale.util.HttpUtil;
import com.belvavex.overseas.scale.util.UtilsThreadPoll;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * MeasureActivity 的业务: 上传测量数据, 把新的体重与阻抗下发秤端
 */
public class MeasureActivity_middle {
    private static final String TAG = "MeasureActivity_middle";
    private static final MeasureActivity_middle measureActivity_middle = new MeasureActivity_middle();

    private MeasureActivity_middle() {
    }

    public static MeasureActivity_middle getInstant() {
        return measureActivity_middle;
    }

    /**
     * 上传最新一条测量记录的各项值
     */
    public void saveMeasureDataToService() {
        // Reads the record stored by ModelHisData_help.setCustomBean; until one is stored this is
        // null and the getters below throw.
        ModelNewHistoryData data = ModelHisData_help.getInstant().getCustomBean();
        FatDataModel model = new FatDataModel();
        model.setBmi(data.getBmi());
        model.setBone(data.getBone());
        // Field names differ between the two models: mousic goes out as muscle, fat as
        // adiposerate, water as moisture and rzzf as visceralfat.
        model.setMuscle(data.getMousic());
        model.setAdiposerate(data.getFat());
        model.setMoisture(data.getWater());
        model.setBasalMetabolism(data.getBmr());
        model.setVisceralfat(data.getRzzf());
        model.setTime(data.getOrganizationTome());
        sendToService("10", model);
    }

    /**
     * 上传最新一条测量记录的体重
     */
    public void saveMeasureWeightDataToService() {
        ModelNewHistoryData data = ModelHisData_help.getInstant().getCustomBean();
        Map<String, Object> weight = new HashMap<>();
        weight.put(AppField.JSON_WEIGHT, data.getWeight());
        weight.put(AppField.JSON_TIME, data.getOrganizationTome());
        sendToService("08", weight);
    }

    private void sendToService(final String funcId, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("bizId", "15");
        map.put("funcId", funcId);
        map.put("version", "01");
        map.put("authKey", MyBase.app.authKey);
        map.put("data", data);
        // Serialized on the calling thread, so the authKey and data captured here are the values
        // at call time, not when the pool thread runs.
        final String params = new Gson().toJson(map);
        UtilsThreadPoll.addFixedThreadPoll(new Runnable() {
            @Override
            public void run() {
                String result = HttpUtil.sendPost(Conn.BASE_URL, params, 0);
                ULog.i(TAG, "上传 funcId=" + funcId + " 返回 " + result);
            }
        });
    }

    /**
     * 用最新测量的体重与阻抗更新用户, 并下发到秤端
     */
    public void updateBleModelInfo() {
        ModelNewHistoryData data = ModelHisData_help.getInstant().getCustomBean();
        CustomBean bean = ModelUser_help.getInstant().getCustomBean();
        // The bean is changed in place, so every later reader of ModelUser_help's bean sees this
        // weight and impedance.
        bean.setWeight(data.getWeight());
        bean.setImpedance(data.getResistance());
        BaseFragmentActivity_help.getInstant().sendUserInfoToScale(BaseFragmentActivity.instant,
                MyBase.app.getBtMsgListener().getWeightDataHandle());
    }
}
