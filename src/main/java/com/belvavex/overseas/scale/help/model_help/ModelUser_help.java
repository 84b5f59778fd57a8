/*
 * Singleton holding the user in the scale's CustomBean form, either set directly or converted from
 * a UserInfo.
 */
package com.belvavex.overseas.scale.help.model_help;

import com.belvavex.btlibrary.utils.ble.bean.CustomBean;
import com.belvavex.overseas.scale.MyBase;
import com.belvavex.overseas.scale.model.UserInfo;

/**
 * 持有当前用户(秤端的 CustomBean)
 */
public class ModelUser_help {
    private static final ModelUser_help modelUser_help = new ModelUser_help();
    private CustomBean customBean = new CustomBean();

    private ModelUser_help() {
    }

    public static ModelUser_help getInstant() {
        return modelUser_help;
    }

    /**
     * 把登录用户的信息转换成秤端的用户
     */
    public void setCustomBean(UserInfo info) {
        // A null UserInfo leaves the held bean unchanged.
        if (info == null) {
            return;
        }
        CustomBean bean = new CustomBean();
        // Sex, age and height must be integer text and weight float text; otherwise parsing throws
        // before the held bean is replaced.
        bean.setSex(Integer.parseInt(info.getSex()));
        bean.setAge(Integer.parseInt(info.getAge()));
        bean.setHeight(Integer.parseInt(info.getHeight()));
        bean.setWeight(Float.parseFloat(info.getWeight()));
        // The uid keeps only the low 16 bits of the mobile's hashCode, 0 to 65535; a hashCode of
        // 0x12345 gives 0x2345.
        bean.setUid(MyBase.app.mobile.hashCode() & 0xffffL);
        customBean = bean;
    }

    public void setCustomBean(CustomBean customBean) {
        this.customBean = customBean;
    }

    public CustomBean getCustomBean() {
        return customBean;
    }
}
