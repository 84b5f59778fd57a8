package com.belvavex.btlibrary.utils.ble.bean;

/**
 * Stand-in for the scale library's live weight.
 */
public class WeightBean {
    private final float weight;

    public WeightBean(float weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "WeightBean{weight=" + weight + "}";
    }
}
