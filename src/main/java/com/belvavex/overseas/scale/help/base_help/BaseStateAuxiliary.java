/*
 * Singleton holding the error type of the latest measurement as one of the AppField.MEASURE_TYPE_*
 * values, starting at MEASURE_TYPE_NORMAL.
 */
package com.belvavex.overseas.scale.help.base_help;

import com.belvavex.overseas.scale.common.AppField;

/**
 * 保存最近一次测量的状态
 */
public class BaseStateAuxiliary {
    private static final BaseStateAuxiliary baseStateAuxiliary = new BaseStateAuxiliary();

    public int measureErrorType = AppField.MEASURE_TYPE_NORMAL;//AppField.MEASURE_TYPE_*

    private BaseStateAuxiliary() {
    }

    public static BaseStateAuxiliary getInstant() {
        return baseStateAuxiliary;
    }
}
