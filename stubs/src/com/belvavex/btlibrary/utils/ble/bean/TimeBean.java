package com.belvavex.btlibrary.utils.ble.bean;

/**
 * Stand-in for the scale library's clock reply.
 */
public class TimeBean {
    private final int scaleYear, scaleMonth, scaleDay, scaleHour, scaleMinth, scaleSecond;

    public TimeBean(int scaleYear, int scaleMonth, int scaleDay, int scaleHour, int scaleMinth, int scaleSecond) {
        this.scaleYear = scaleYear;
        this.scaleMonth = scaleMonth;
        this.scaleDay = scaleDay;
        this.scaleHour = scaleHour;
        this.scaleMinth = scaleMinth;
        this.scaleSecond = scaleSecond;
    }

    public int getScaleYear() {
        return scaleYear;
    }

    public int getScaleMonth() {
        return scaleMonth;
    }

    public int getScaleDay() {
        return scaleDay;
    }

    public int getScaleHour() {
        return scaleHour;
    }

    public int getScaleMinth() {
        return scaleMinth;
    }

    public int getScaleSecond() {
        return scaleSecond;
    }
}
