package com.belvavex.btlibrary.utils.ble.bean;

/**
 * Stand-in for the scale library's user bean: the person as the scale takes it.
 */
public class CustomBean {
    private int age;
    private int sex;//1 男 0 女
    private int height;//cm
    private float weight;//kg
    private int impedance;
    private String btId;
    private long uid;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getImpedance() {
        return impedance;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public String getBtId() {
        return btId;
    }

    public void setBtId(String btId) {
        this.btId = btId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "CustomBean{age=" + age + ", sex=" + sex + ", height=" + height + ", weight=" + weight
                + ", impedance=" + impedance + ", btId=" + btId + ", uid=" + uid + "}";
    }
}
