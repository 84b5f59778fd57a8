/*
 * Screen that requests an SMS code for a mobile number and lets the user continue only when the
 * typed code and number match the last successful reply. getCode validates the number, posts it on
 * the thread pool and, on resultCode "1", stores the returned code and number on the UI thread;
 * checkCode compares them and opens RegistActivity with the regist mode and mobile.
 */
package com.belvavex.overseas.scale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.btlibrary.utils.utils.UToast;
import com.belvavex.overseas.scale.MyBase;
import com.belvavex.overseas.scale.R;
import com.belvavex.overseas.scale.common.Conn;
import com.belvavex.overseas.scale.ui.base.BaseInterfaceActivity;
import com.belvavex.overseas.scale.util.HttpUtil;
import com.belvavex.overseas.scale.util.NetUtils;
import com.belvavex.overseas.scale.util.TextUtils;
import com.belvavex.overseas.scale.util.UtilsThreadPoll;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取短信验证码, 验证通过后进入注册(regist = 1)或找回密码(regist = 2)
 */
public class CodeActivity extends BaseInterfaceActivity implements View.OnClickListener {
    private static final String TAG = "CodeActivity";
    private EditText code_mobile_et, code_code_et;
    /**
     * Extra "regist" from the starting intent, passed on unchanged as RegistActivity's "type".
     */
    private String regist;
    private String code = "";//服务器发出的验证码
    private String codeMobile = "";//验证码对应的手机号

    @Override
    protected int initLayout() {
        return R.layout.activity_code;
    }

    @Override
    protected void initView() {
        code_mobile_et = findViewById(R.id.code_mobile_et);
        code_code_et = findViewById(R.id.code_code_et);
    }

    @Override
    protected void initData() {
        regist = getIntent().getStringExtra("regist");
        tv_title_left_bar.setBackgroundResource(R.drawable.left_return);
        // Only "1" picks the register title; any other value, including a missing extra, shows the
        // find-password title.
        tv_title_middle_bar.setText("1".equals(regist) ? R.string.regist_title_regist : R.string.regist_title_find_pass);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.code_get_btn).setOnClickListener(this);
        findViewById(R.id.code_next_btn).setOnClickListener(this);
    }

    @Override
    public void onTitleLeftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Every other clicked view runs checkCode; only the two buttons are bound.
        if (v.getId() == R.id.code_get_btn) {
            getCode();
        } else {
            checkCode();
        }
    }

    private void getCode() {
        final String mobile = code_mobile_et.getText().toString().trim();
        if (!TextUtils.isMobileNO(mobile)) {
            UToast.ShowShort(this, getResources().getString(R.string.regist_mobile_no));
        } else if (NetUtils.showToast(this)) {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            final String params = new Gson().toJson(map);
            UtilsThreadPoll.addFixedThreadPoll(new Runnable() {
                @Override
                public void run() {
                    String result = HttpUtil.sendPost(Conn.BASE_CODE, params, 0);
                    ULog.i(TAG, "验证码返回 " + result);
                    try {
                        final JSONObject object = new JSONObject(result);
                        // On success the code comes from resultMessage; the return skips the error
                        // toast below, which runs on any other resultCode or a JSON parse failure.
                        if (object.getString("resultCode").equals("1")) {
                            final String resultCode = object.getString("resultMessage");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Code and number are written together on the UI thread, where
                                    // checkCode reads them, and the number is the one captured
                                    // when the request was made.
                                    code = resultCode;
                                    codeMobile = mobile;
                                    MyBase.app.isGetCode = true;
                                    UToast.ShowShort(CodeActivity.this, getResources().getString(R.string.code_send));
                                }
                            });
                            return;
                        }
                    } catch (JSONException e) {
                        ULog.i(TAG, "验证码返回错误 " + e);
                    }
                    UToast.ShowTask(CodeActivity.this, getResources().getString(R.string.login_net_mang));
                }
            });
        }
    }

    private void checkCode() {
        String mobile = code_mobile_et.getText().toString().trim();
        String typed = code_code_et.getText().toString().trim();
        // All three must hold, so changing the number after the code arrives makes the check fail
        // until a new code is requested.
        if (MyBase.app.isGetCode && typed.equals(code) && mobile.equals(codeMobile)) {
            Intent intent = new Intent(this, RegistActivity.class);
            intent.putExtra("type", regist);
            intent.putExtra("mobile", mobile);
            startActivity(intent);
            // Finishing removes this screen so going back from RegistActivity does not return
            // here.
            finish();
        } else {
            UToast.ShowShort(this, getResources().getString(R.string.code_error));
        }
    }
}
