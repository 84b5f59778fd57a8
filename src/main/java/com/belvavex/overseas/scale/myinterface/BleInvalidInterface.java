package com.belvavex.overseas.scale.myinterface;

/**
 *  描述:  测量数据异常时回调给上一层
 */
public interface BleInvalidInterface {
    /**
     * No arguments are passed, so listeners learn only which value was invalid.
     */
    void fatInvalid();//脂肪 异常
    void mousicInvalid();//肌肉  异常
    void ageInvalid();//年龄异常
}
