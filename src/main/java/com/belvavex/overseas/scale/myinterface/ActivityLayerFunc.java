/*
 * Declares host-screen helpers a component can call: showing or hiding the soft keyboard for a
 * view, a forced hide, a progress dialog, and an install prompt.
 */
package com.belvavex.overseas.scale.myinterface;

import android.view.View;

public interface ActivityLayerFunc {


    /**
     * 显示键盘
     */
    boolean showSoftKeyboard(View view);


    /**
     * 隐藏键盘
     */
    boolean hideSoftKeyboard(View view);


    /**
     * 强制隐藏键盘
     */
    void ishideSoftKeyboard();


    /**
     * 显示进度对话框
     */
    void showProgressDialog();


    /**
     * 关闭进度对话框
     */
    void hideProgressDialog();


    /**
     * 是否弹出隐藏
     */
    boolean isShowHide();


    /**
     * 初始化安装提示
     */
    void initInstalltion();
}
