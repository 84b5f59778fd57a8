/*
 * Wraps a CustomBean together with flags saying which of its values changed, so a receiver can act
 * only on the updated parts. Every flag starts false and the age starts at 0.
 */
package com.belvavex.overseas.scale.model;

import com.belvavex.btlibrary.utils.ble.bean.CustomBean;

public class ModelFilterCustomBean {
    private CustomBean customBean;//更新用户  更新用户的阻抗值
    private boolean isUpdateWeight = false;//推荐的体重是否更新
    private boolean isUpdateImpedance = false;//用户的阻抗是否更新了
    private boolean isUpdateAge = false;//是否是更新年龄
    private int updateAge = 0;//更新后的年龄


    public ModelFilterCustomBean() {

    }

    public CustomBean getCustomBean() {
        return customBean;
    }

    public void setCustomBean(CustomBean customBean) {
        this.customBean = customBean;
    }

    public int getUpdateAge() {
        return updateAge;
    }

    /**
     * Overloaded with the boolean setUpdateAge below: this int version stores the new age while
     * the boolean one sets the flag, so an age update needs both calls.
     */
    public void setUpdateAge(int updateAge) {
        this.updateAge = updateAge;
    }

    public boolean isUpdateWeight() {
        return isUpdateWeight;
    }

    public void setUpdateWeight(boolean updateWeight) {
        isUpdateWeight = updateWeight;
    }

    public boolean isUpdateImpedance() {
        return isUpdateImpedance;
    }

    public void setUpdateImpedance(boolean updateImpedance) {
        isUpdateImpedance = updateImpedance;
    }

    public boolean isUpdateAge() {
        return isUpdateAge;
    }

    public void setUpdateAge(boolean updateAge) {
        isUpdateAge = updateAge;
    }
}
