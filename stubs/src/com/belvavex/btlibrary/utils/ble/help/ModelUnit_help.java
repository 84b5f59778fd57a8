package com.belvavex.btlibrary.utils.ble.help;

import com.belvavex.btlibrary.utils.ble.common.ScaleUnit;

/**
 * Stand-in for the scale library's unit holder: the unit in use, KG unless set.
 */
public class ModelUnit_help {
    private static final ModelUnit_help modelUnit_help = new ModelUnit_help();
    private int scaleUnitType = ScaleUnit.KG.getUnit();

    public static ModelUnit_help getInstant() {
        return modelUnit_help;
    }

    public int getScaleUnitType() {
        return scaleUnitType;
    }

    public void setScaleUnitType(int scaleUnitType) {
        this.scaleUnitType = scaleUnitType;
    }
}
