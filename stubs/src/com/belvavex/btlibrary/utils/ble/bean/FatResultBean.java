package com.belvavex.btlibrary.utils.ble.bean;

/**
 * Stand-in for the scale library's finished measurement: weight, fat and resistance with the
 * scale's time of the measurement (month 1 to 12).
 */
public class FatResultBean {
    private final float weight;
    private final float fat;
    private final float resistance;
    private final int year, month, date, hour, minute, second;

    public FatResultBean(float weight, float fat, float resistance, int year, int month, int date, int hour, int minute, int second) {
        this.weight = weight;
        this.fat = fat;
        this.resistance = resistance;
        this.year = year;
        this.month = month;
        this.date = date;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public float getWeight() {
        return weight;
    }

    public float getFat() {
        return fat;
    }

    public float getResistance() {
        return resistance;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDate() {
        return date;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
