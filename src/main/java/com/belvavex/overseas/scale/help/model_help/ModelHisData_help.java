/*
 * Singleton that holds the latest measurement record; getCustomBean returns null until
 * setCustomBean is called, and MeasureActivity_middle reads it for uploads and the scale update.
 */
package com.belvavex.overseas.scale.help.model_help;

import com.belvavex.overseas.scale.model.ModelNewHistoryData;

/**
 * 持有最新的一条测量记录
 */
public class ModelHisData_help {
    private static final ModelHisData_help modelHisData_help = new ModelHisData_help();
    private ModelNewHistoryData customBean;

    private ModelHisData_help() {
    }

    public static ModelHisData_help getInstant() {
        return modelHisData_help;
    }

    public ModelNewHistoryData getCustomBean() {
        return customBean;
    }

    public void setCustomBean(ModelNewHistoryData customBean) {
        this.customBean = customBean;
    }
}
