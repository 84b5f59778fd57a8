package com.belvavex.btlibrary.utils.ble.common;

/**
 * Stand-in for the scale library's weight units.
 */
public enum ScaleUnit {
    KG(0), LB(1);

    private final int unit;

    ScaleUnit(int unit) {
        this.unit = unit;
    }

    public int getUnit() {
        return unit;
    }
}
