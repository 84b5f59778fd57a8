package com.belvavex.overseas.scale.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * Base of the screens' *_ViewBinding classes: keeps the bound activity until unbind.
 */
public class BaseActivity_ViewBinding<T extends BaseFragmentActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaseActivity_ViewBinding(T target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        target = null;
    }
}
