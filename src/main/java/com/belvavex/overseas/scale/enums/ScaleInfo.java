/*
 * Reference limits and defaults for the scale, each an int read through getScaleType;
 * filterCustomBean clamps age to 18–80 and replaces a zero weight or impedance with the normal
 * values.
 */
package com.belvavex.overseas.scale.enums;

/**.
 *
 * APP_> 秤的参考值
 *  
 */
public enum ScaleInfo
{
    SCALE_AGE_MIN(18),      /**秤参考年龄可设的最小值*/
    SCALE_AGE_MAX(80),      /**秤参考年龄可设的最大值*/
    SCALE_WEIGHT_MIN(0),    /**秤参考体重最小值*/
    SCALE_WEIGHT_NORMAL(60),/**秤参考体重的正常值*/
    SCALE_IMPEDANCE_MIN(0), /**秤参考阻抗最小值*/
    SCALE_IMPEDANCE_NORMAL(65535);/**秤参考阻抗值的正常值*/

    private int scaleType;

    ScaleInfo(int type){
        scaleType=type;
    }

    public int getScaleType() {
        return scaleType;
    }
}
