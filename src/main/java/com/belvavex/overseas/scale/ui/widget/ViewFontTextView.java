/*
 * A TextView subclass whose added method, setType, applies the system's light sans-serif typeface
 * to whichever TextView is passed in, which need not be this one.
 */
package com.belvavex.overseas.scale.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示体重数字的 TextView, setType 设置其字体
 */
public class ViewFontTextView extends TextView {

    public ViewFontTextView(Context context) {
        super(context);
    }

    public ViewFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(Context context, TextView textView) {
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }
}
