package com.belvavex.calibrary;

import com.chipsea.healthscale.CsAlgoBuilderEx;

/**
 * Stand-in for the body-fat algorithm library's entry point: hands the person and the scale's
 * impedance to CsAlgoBuilderEx, which computes the figures.
 */
public class CsScaleFat {
    private static final CsScaleFat csScaleFat = new CsScaleFat();

    public static CsScaleFat getInstant() {
        return csScaleFat;
    }

    /**
     * @param height cm, weight kg, sex 1 male 0 female, impedance in ohm
     */
    public CsAlgoBuilderEx setUserInfo(int height, float weight, int sex, int age, float impedance) {
        return new CsAlgoBuilderEx(height, weight, sex, age, impedance);
    }

    /**
     * Protein mass in kg as a share of the weight, in %, one decimal.
     */
    public float dbzKgToPer(float dbzKg, float weight) {
        return weight > 0 ? Math.round(dbzKg / weight * 1000) / 10f : 0;
    }

    /**
     * BMI = kg / m², one decimal.
     */
    public static float getBmi(float weight, int height) {
        float m = height / 100f;
        return height > 0 ? Math.round(weight / (m * m) * 10) / 10f : 0;
    }
}
