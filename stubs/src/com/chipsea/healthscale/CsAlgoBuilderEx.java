package com.chipsea.healthscale;

/**
 * Stand-in for the body-fat algorithm: computes the figures from height (cm), weight (kg), sex
 * (1 male), age and impedance (ohm) with plain published formulas:
 * total body water from Kushner and Schoeller (1986), fat-free mass at 73.8 % water with 19.4 %
 * protein and 6.8 % mineral (the four-compartment reference body), skeletal muscle from Janssen
 * et al. (2000), BMR from Katch-McArdle. Visceral fat level, body age and score are simple rules
 * of thumb from body fat, BMI and age, since no published equation takes only these inputs.
 */
public class CsAlgoBuilderEx {
    private final float weight;
    private final int age;
    private final float tbw;//kg
    private final float ffm;//kg
    private final float smm;//kg
    private final float fatPer;//%
    private final float fatRef;//%
    private final float bmi;

    public CsAlgoBuilderEx(int height, float weight, int sex, int age, float impedance) {
        this.weight = weight;
        this.age = age;
        float h2r = impedance > 0 ? height * height / impedance : 0;
        tbw = sex == 1 ? 0.396f * h2r + 0.143f * weight + 8.399f : 0.382f * h2r + 0.105f * weight + 8.315f;
        ffm = Math.min(tbw / 0.738f, weight);
        smm = 0.401f * h2r + 3.825f * sex - 0.071f * age + 5.102f;
        fatPer = weight > 0 ? (weight - ffm) / weight * 100 : 0;
        fatRef = sex == 1 ? 15 : 23;
        bmi = height > 0 ? weight / (height * height / 10000f) : 0;
    }

    /** 水分率 % */
    public float getTFR() {
        return weight > 0 ? tbw / weight * 100 : 0;
    }

    /** 基础代谢 kcal */
    public float getBMR() {
        return 370 + 21.6f * ffm;
    }

    /** 内脏脂肪等级 1..59 */
    public float getVFR() {
        return Math.max(1, Math.min(59, (fatPer - 10) / 2 + age / 20f));
    }

    /** 肌肉率 %: skeletal muscle as a share of the weight */
    public float getSLM() {
        return weight > 0 ? smm / weight * 100 : 0;
    }

    /** 骨量 kg: the mineral of the fat-free mass */
    public float getMSW() {
        return 0.068f * ffm;
    }

    /** 蛋白质 kg */
    public float getPM() {
        return 0.194f * ffm;
    }

    public float getBodyAge() {
        return Math.max(18, Math.min(80, age + (fatPer - fatRef) / 2));
    }

    public int getScore() {
        return Math.round(Math.max(0, Math.min(100, 100 - Math.abs(bmi - 22) * 3 - Math.max(0, fatPer - fatRef))));
    }
}
