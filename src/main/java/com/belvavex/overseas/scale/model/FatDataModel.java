/*
 * Holds one body-composition reading as a plain mutable bean, where each field has a getter and
 * setter with no validation, conversion or derived values. The Float fields start null, so callers
 * that unbox them must check first, while the two primitive fields start at 0.
 */
package com.belvavex.overseas.scale.model;

public class FatDataModel {
    private Float bmi;//BMI
    private Float bone;//骨量kg
    private Float muscle;//肌肉率 %
    private Float adiposerate;//脂肪率 %
    private Float moisture;//水分量
    private String time;//时间
    private double metabolism;//基础代谢
    private int	visceralfat;//内脏脂肪等级


    public Float getMuscle() {
        return muscle;
    }

    public void setMuscle(Float muscle) {
        this.muscle = muscle;
    }


    public Float getAdiposerate() {
        return adiposerate;
    }

    public void setAdiposerate(Float adiposerate) {
        this.adiposerate = adiposerate;
    }


    /**
     * Widens the int level to float, so a stored level of 9 comes back as 9.0f.
     */
    public float getVisceralfat() {
        return visceralfat;
    }

    public void setVisceralfat(int visceralfat) {
        this.visceralfat = visceralfat;
    }

    public Float getMoisture() {
        return moisture;
    }

    public void setMoisture(Float moisture) {
        this.moisture = moisture;
    }

    public Float getBone() {
        return bone;
    }

    public void setBone(Float bone) {
        this.bone = bone;
    }

    /**
     * Exposed under the basal-metabolism name but backed by the metabolism field.
     */
    public double getBasalMetabolism() {
        return metabolism;
    }

    public void setBasalMetabolism(double basalMetabolism) {
        this.metabolism = basalMetabolism;
    }

    public Float getBmi() {
        return bmi;
    }

    public void setBmi(Float bmi) {
        this.bmi = bmi;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
