/*
 * Plain holder for one measurement: body values from the scale, values computed from them, and the
 * scale's time split into six integer fields. getOrganizationTome joins those time fields into the
 * text that MeasureActivity_middle sends as the record's time.
 */
package com.belvavex.overseas.scale.model;

import java.util.Locale;

/**
 * 一条测量记录: 秤的结果与算出的各项值, 以及秤的测量时间
 */
public class ModelNewHistoryData {
    /**
     * Sent alone by saveMeasureWeightDataToService and written to the scale user's weight by
     * updateBleModelInfo.
     */
    private float weight;//体重kg
    private float fat;//脂肪率%
    private float water;//水分率%
    private int bmr;//基础代谢
    /**
     * Uploaded as visceralfat.
     */
    private int rzzf;//内脏脂肪等级
    /**
     * Uploaded as the muscle value by MeasureActivity_middle.
     */
    private float mousic;//肌肉率%
    private float bone;//骨量kg
    private float dbz;//蛋白质%
    private float bmi;//BMI
    private int physicalAge;//身体年龄
    private int scour;//得分
    /**
     * Copied into the scale user's impedance by MeasureActivity_middle.updateBleModelInfo.
     */
    private int resistance;//阻抗
    private int year;
    /**
     * Stored as 1-12 and printed as is by getOrganizationTome, so no offset is added there.
     */
    private int month;//1-12
    private int date;
    private int hour;
    private int minute;
    private int second;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public float getWater() {
        return water;
    }

    public void setWater(float water) {
        this.water = water;
    }

    public int getBmr() {
        return bmr;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public int getRzzf() {
        return rzzf;
    }

    public void setRzzf(int rzzf) {
        this.rzzf = rzzf;
    }

    public float getMousic() {
        return mousic;
    }

    public void setMousic(float mousic) {
        this.mousic = mousic;
    }

    public float getBone() {
        return bone;
    }

    public void setBone(float bone) {
        this.bone = bone;
    }

    public float getDbz() {
        return dbz;
    }

    public void setDbz(float dbz) {
        this.dbz = dbz;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public int getPhysicalAge() {
        return physicalAge;
    }

    public void setPhysicalAge(int physicalAge) {
        this.physicalAge = physicalAge;
    }

    public int getScour() {
        return scour;
    }

    public void setScour(int scour) {
        this.scour = scour;
    }

    public int getResistance() {
        return resistance;
    }

    public void setResistance(int resistance) {
        this.resistance = resistance;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /**
     * 测量时间 yyyy-MM-dd HH:mm:ss
     */
    public String getOrganizationTome() {
        // Each part is zero-padded, year to four digits and the rest to two, so month 3 prints as
        // 03; Locale.US keeps ASCII digits on any device locale, and an unset record prints as
        // 0000-00-00 00:00:00.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, date, hour, minute, second);
    }
}
