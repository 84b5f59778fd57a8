package com.belvavex.btlibrary.utils.utils;

/**
 * Stand-in for the scale library's text helper.
 */
public class UtilsText {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * kg to lb, one decimal.
     */
    public static float originalKgTolbOneNum(float kg) {
        return Math.round(kg * 2.2046226f * 10) / 10f;
    }
}
