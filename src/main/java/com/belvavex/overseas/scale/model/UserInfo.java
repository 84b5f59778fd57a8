package com.belvavex.overseas.scale.model;

import java.io.Serializable;

/**
 * The logged-in user as the screens keep it; every field is text and the callers parse it.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sex;//1 男 0 女
    private String height;//cm
    private String weight;//kg
    private String age;
    private String workType;//0 普通 1、3 运动员
    private String broadDay;//yyyy-MM-dd

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getBroadDay() {
        return broadDay;
    }

    public void setBroadDay(String broadDay) {
        this.broadDay = broadDay;
    }
}
