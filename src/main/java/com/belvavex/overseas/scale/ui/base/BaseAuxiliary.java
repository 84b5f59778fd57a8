/*
 * Singleton over the app's private SharedPreferences file plus a keyboard helper. Strings are
 * stored directly; objects are Java-serialized, Base64-encoded and stored as strings, and
 * getObject reverses those steps.
 */
package com.belvavex.overseas.scale.ui.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belvavex.overseas.scale.MyBase;
import com.belvavex.overseas.scale.common.AppField;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 保存在 SharedPreferences(AppField.SHARE_PRE_NAME) 中的数据, 与隐藏键盘
 */
public class BaseAuxiliary {
    private static final BaseAuxiliary baseAuxiliary = new BaseAuxiliary();

    private BaseAuxiliary() {
    }

    public static BaseAuxiliary getInstant() {
        return baseAuxiliary;
    }

    private SharedPreferences preferences() {
        // Looked up from MyBase.app on every call, so it needs the Application's onCreate to have
        // run.
        return MyBase.app.getSharedPreferences(AppField.SHARE_PRE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return 保存的值, 未保存时为 ""
     */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void pullString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences().edit().putString(key, value).apply();
    }

    /**
     * 保存一个可序列化的对象
     */
    public void putObject(String key, Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the object stream, so toByteArray below sees every written byte.
            out.close();
            // NO_WRAP yields a single line with no line breaks, and getObject decodes with the
            // same flag.
            pullString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return 保存的对象, 未保存或无法读出时为 null
     */
    public Object getObject(String key) {
        String text = getString(key);
        // getString returns "" for a missing key, so this case means nothing was stored.
        if (text.equals("")) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Unreadable bytes or a class that cannot be found also give null, so callers treat
            // both like an absent value.
            return null;
        }
    }

    /**
     * 隐藏软键盘
     */
    public void xiaoShi(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
