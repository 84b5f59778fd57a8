/*
 * Drives the sign-in screen: it either restores a saved session and leaves at once, or collects a
 * phone number and password and posts them to a login service. initData resets the application's
 * shared UserInfo to defaults, fills the inputs from stored values, and reuses the stored session
 * when the isExitApp flag is "1". startLogin runs the request on a pool thread, builds the
 * UserInfo from the response there, and posts its toasts and navigation back to the main thread. A
 * successful login stores the flag, user object, authkey and mobile that the next initData reads,
 * then opens MeasureActivity.
 */
package com.belvavex.overseas.scale.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import butterknife.OnClick;

import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.btlibrary.utils.utils.UToast;
import com.belvavex.btlibrary.utils.utils.UtilsText;
import com.belvavex.overseas.scale.MyBase;
import com.belvavex.overseas.scale.R;
import com.belvavex.overseas.scale.help.model_help.ModelUser_help;
import com.belvavex.overseas.scale.model.UserInfo;
import com.belvavex.overseas.scale.ui.base.BaseAuxiliary;
import com.belvavex.overseas.scale.ui.base.BaseInterfaceActivity;
import com.belvavex.overseas.scale.util.DateUtils;
import com.belvavex.overseas.scale.util.HttpUtil;
import com.belvavex.overseas.scale.util.Md5Utils;
import com.belvavex.overseas.scale.util.NetUtils;
import com.belvavex.overseas.scale.util.UtilsNet;
import com.belvavex.overseas.scale.util.UtilsThreadPoll;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseInterfaceActivity {
    private static final String TAG = "LoginActivity";

    /**
     * These inputs are looked up in initView rather than by the binding class, and initData and
     * startLogin both read them, so initView must run before either.
     */
    private EditText loginMobile_et, loginPass_et;
    /**
     * Set on the pool thread when the response text contains a height key; when true, birthday,
     * sex, height and weight come from the response instead of the defaults.
     */
    private boolean isHeigh = false;//判断是否从服务器获取用户的信息
    /**
     * Set when a piece of the response starting with "profes" is found; when true, the profession
     * value replaces the default work type "0".
     */
    private boolean isProfession = false;//判断是否从服务器获取用户的信息
    /**
     * Cleared when a login starts and set again on every failure path, so taps during a pending
     * request do nothing; it is not set again on success because the activity finishes.
     */
    private boolean isStartLogin = true;//避免点击等待

    /**
     * The binding class calls this through a debounced listener, and startLogin adds its own guard
     * against overlapping requests.
     */
    @OnClick(R.id.loginBtn)
    void loginBtn() {
        startLogin();

    }

    @OnClick(R.id.loginRegist_tv)
    void loginRegist_tv() {

        // The "regist" extra is "1" here and "2" for the forgot-password link, so CodeActivity is
        // told which link opened it.
        Intent intent = new Intent(this, CodeActivity.class);
        intent.putExtra("regist", "1");
        startActivity(intent);
    }

    @OnClick(R.id.loginForget_tv)
    void loginForget_tv() {
        Intent intent = new Intent(this, CodeActivity.class);
        intent.putExtra("regist", "2");
        startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ULog.i("", " bao   this.isTaskRoot() = " + isTaskRoot());
        loginMobile_et = findViewById(R.id.loginMobile_et);
        loginPass_et = findViewById(R.id.loginPass_et);
    }

    @Override
    protected void initData() {
        // The title bar view comes from the base class.
        tv_title_middle_bar.setText(getResources().getString(R.string.login_title_login));

        MyBase base = (MyBase) this.getApplication();
        UserInfo userInfo = base.getUserInfo();

        ULog.i("LoginActivity", "重新开始登陆界面 info=" + userInfo);

        // These defaults overwrite whatever the shared UserInfo held, so an earlier account's
        // profile does not carry over unless a session is restored below.
        userInfo.setWeight("60");
        userInfo.setHeight("172");
        userInfo.setWorkType("0");
        userInfo.setSex("0");
        userInfo.setAge("30");
        // DateUtils.getDate(100) must return text that Integer.parseInt accepts, or initData
        // throws; a result of Y gives the birthday "(Y-30)-01-01".
        String date = DateUtils.getDate(100);

        String birthday = String.valueOf(Integer.parseInt(date) - 30) + "-01-01";
        userInfo.setBroadDay(birthday);

        // The application's session fields are emptied, so nothing from an earlier login remains
        // until a session is restored or a login succeeds.
        MyBase.app.authKey = "";
        MyBase.app.mobile = "";
        MyBase.app.birthday = "";

        // Each input is prefilled only from a non-null, non-empty stored value; after a successful
        // login "pass" is stored as "", so in practice only the phone number comes back.
        String name = BaseAuxiliary.getInstant().getString("name");
        String pass = BaseAuxiliary.getInstant().getString("pass");


        if (name != null && !name.equals("")) {

            loginMobile_et.setText(name);
        }

        if (pass != null && !pass.equals("")) {
            loginPass_et.setText(pass);
        }


//        从启动器重新进入且任务已存在时，恢复已登录的用户信息并关闭本界面
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            ULog.i("", " bao   intent = " + intent);
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {

                    ULog.i("", " bao   关闭 = ");


                    // The session is restored only when the stored isExitApp flag is "1", but
                    // finish runs either way, so a launcher re-entry into an existing task never
                    // shows this screen.
                    if (BaseAuxiliary.getInstant().getString("isExitApp").equals("1")) {
                        Object object = BaseAuxiliary.getInstant().getObject("login_user_object");
                        if (object != null) {
                            UserInfo info = (UserInfo) object;

                            // The stored birthday takes priority; the saved user object's birthday
                            // is used only when the stored value is null.
                            MyBase.app.birthday = BaseAuxiliary.getInstant().getString("birthday");
                            if (MyBase.app.birthday == null) {
                                MyBase.app.birthday = info.getBroadDay();
                            }

                            // Replacing the application's UserInfo discards the defaults set
                            // above.
                            base.setUserInfo(info);

                            ULog.i("LoginActivity", " 已登录的用户信息 = " + info.getBroadDay() + " -- " + info.getHeight() + " --" + info.getWorkType() + " -- " + info.getAge());
                            ULog.i("LoginActivity", " 已登录的用户信息 = " + BaseAuxiliary.getInstant().getString("mobile"));
                            ULog.i("LoginActivity", " 已登录的用户信息 = " + BaseAuxiliary.getInstant().getString("birthday"));


                            MyBase.app.mobile = BaseAuxiliary.getInstant().getString("mobile");
                            MyBase.app.authKey = BaseAuxiliary.getInstant().getString("authkey");
                        }

                        ModelUser_help.getInstant().setCustomBean((UserInfo) object);

                    }

                    finish();
                    return;
                }
            }
        }

        // The automatic restore below happens only with a network connection; offline, the form
        // stays on screen even when a session is saved.
        if (UtilsNet.isNetworkConnected(this)) {
            ULog.i("LoginActivity", "0 是否登录 =" + BaseAuxiliary.getInstant().getString("isExitApp"));

            // Unlike the launcher branch, a null flag is checked first here, and navigation
            // happens only when a stored user object exists.
            if (BaseAuxiliary.getInstant().getString("isExitApp") != null && BaseAuxiliary.getInstant().getString("isExitApp").equals("1")) {

                Object object = BaseAuxiliary.getInstant().getObject("login_user_object");
                if (object != null) {

                    UserInfo info = (UserInfo) object;

                    MyBase.app.birthday = BaseAuxiliary.getInstant().getString("birthday");


                    if (MyBase.app.birthday == null) {
                        MyBase.app.birthday = info.getBroadDay();
                    }
                    base.setUserInfo(info);

                    ULog.i("LoginActivity", " 已登录的用户信息 = " + info.getBroadDay() + " -- " + info.getHeight() + " --" + info.getWorkType() + " -- " + info.getAge() + " -- " + info.getWeight());
                    ULog.i("LoginActivity", " 已登录的用户信息 = " + BaseAuxiliary.getInstant().getString("mobile"));
                    ULog.i("LoginActivity", " 已登录的用户信息 = " + BaseAuxiliary.getInstant().getString("birthday"));


                    MyBase.app.mobile = BaseAuxiliary.getInstant().getString("mobile");
                    MyBase.app.authKey = BaseAuxiliary.getInstant().getString("authkey");


                    ModelUser_help.getInstant().setCustomBean(info);


                    // Finishing after starting MeasureActivity means Back does not return to this
                    // screen.
                    startActivity(new Intent(this, MeasureActivity.class));
                    finish();
                }
            }
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        BaseAuxiliary.getInstant().xiaoShi(loginMobile_et);
    }


    /**
     * Request payload: Gson writes loginName and password under these field names inside "data",
     * so renaming either field changes what the server receives.
     */
    class Login {

        private String loginName;
        private String password;

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

    }


    /**
     * Does nothing when NetUtils.showToast returns false or a request is already running. An empty
     * phone number or password shows a toast and re-arms the guard; otherwise the request goes to
     * a pool thread.
     */
    private void startLogin() {
        if (NetUtils.showToast(this)) {
            if (isStartLogin) {
                isStartLogin = false;
                // Both response flags are fields that an earlier attempt may have set, so they are
                // cleared for each new attempt.
                isHeigh = false;
                isProfession = false;


                // Input is trimmed, so whitespace-only text counts as empty.
                final String userName = loginMobile_et.getText().toString().trim();
                final String userPass = loginPass_et.getText().toString().trim();


                if (userName.equals("")) {
                    UToast.ShowShort(LoginActivity.this, getResources().getString(R.string.login_name_not_null));
                    isStartLogin = true;
                } else if (userPass.equals("")) {
                    UToast.ShowShort(LoginActivity.this, getResources().getString(R.string.login_pass_not_null));
                    isStartLogin = true;
                } else {

                    Login login = new Login();
                    login.setLoginName(userName);
                    // The request carries the result of Md5Utils.md5 on the typed password, not
                    // the typed text.
                    login.setPassword(Md5Utils.md5(userPass));


                    ULog.i(TAG, "用户名=" + userName);


                    // The envelope's bizId, funcId and version are sent as fixed strings, with the
                    // credentials object under "data".
                    final Map<String, Object> map = new HashMap<String, Object>();
                    map.put("bizId", "01");
                    map.put("funcId", "02");
                    map.put("version", "15");
                    map.put("data", login);
                    final Gson gson = new Gson();


                    UtilsThreadPoll.addFixedThreadPoll(new Runnable() {
                        @Override
                        public void run() {
                            // Serialization runs on the pool thread; map and gson are final so the
                            // anonymous Runnable can capture them.
                            String param = gson.toJson(map);

                            String url = "https://admin.scale-service.example/sys/json/dataPost";

                            String result = HttpUtil.sendPost(url, param, 0);

                            // An empty result counts as a network failure: it shows the network
                            // toast and re-arms the guard without any JSON parsing.
                            if (result.equals("")) {
                                ULog.i(TAG, "登陆请求返回空");
                                LoginActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UToast.ShowShort(LoginActivity.this, getResources().getString(R.string.login_net_mang));
                                        ULog.i(TAG, "登陆失败");
                                        isStartLogin = true;
                                    }
                                });

                            } else {
                                try {


                                    JSONObject obj = new JSONObject(result);
                                    ULog.i(TAG, obj + "-------obj");

                                    // 检查返回内容中是否带有 height / profession 字段
                                    String[] pairs = obj.toString().split(",");
                                    // The key check works on the response text, not the JSON
                                    // structure. The text is split on commas and then colons, and
                                    // each piece longer than six characters is tested on its
                                    // characters 1 to 6, skipping a leading quote. For example,
                                    // "height" in quotes gives height and "profession" in quotes
                                    // gives profes. Any matching piece, key or value, sets the
                                    // flag.
                                    for (String pair : pairs) {
                                        String[] split = pair.split(":");
                                        for (String part : split) {


                                            // substring(1, 7) needs at least seven characters, and
                                            // length > 6 guarantees that.
                                            if (part.trim().length() > 6) {
                                                ULog.i("LoginActivity", "登陆的数据 isHeigh = " + part.trim().substring(1, 7));

                                                if (part.trim().substring(1, 7).equals("height")) {
                                                    isHeigh = true;
                                                    ULog.i("LoginActivity", "是否想等 isHeigh= " + isHeigh);

                                                } else if (part.trim().substring(1, 7).equals("profes")) {
                                                    isProfession = true;
                                                    ULog.i("LoginActivity", "是否想等 profes" + isProfession);

                                                }
                                            }
                                        }

                                    }


                                    // "1" is the only success code, and any other code shows the
                                    // wrong-credentials toast. A missing resultCode throws
                                    // JSONException, which is handled like a network failure.
                                    String resultCode = obj.getString("resultCode");
                                    if (resultCode.equals("1")) {

                                        LoginActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                UToast.ShowShort(LoginActivity.this, getResources().getString(R.string.login_sough));
                                                ULog.i(TAG, "登陆成功");

                                                // Saves the phone number so that initData can
                                                // prefill it on the next visit.
                                                BaseAuxiliary.getInstant().pullString("name", userName);
                                                BaseAuxiliary.getInstant().pullString("pass", "");// the password itself is not kept on the phone
                                                MyBase.app.isGetCode = false;


                                            }
                                        });
                                        String resultMessage = obj.getString("resultMessage");
                                        // resultMessage is parsed again as its own JSON object;
                                        // authkey is read without a fallback, so a missing authkey
                                        // ends in the JSONException handler.
                                        JSONObject jsonObject = new JSONObject(resultMessage);
                                        String authkey = jsonObject.getString("authkey");
                                        String mobile;
                                        // When telphone cannot be read, the typed login name is
                                        // used as the mobile value.
                                        try {
                                            mobile = jsonObject.getString("telphone");
                                        } catch (Exception e) {
                                            mobile = userName;
                                        }

                                        MyBase.app.mobile = mobile;
                                        MyBase.app.authKey = authkey;

                                        MyBase base = (MyBase) LoginActivity.this.getApplication();
                                        UserInfo userInfo = base.getUserInfo();

                                        // Same default birthday as in initData, rebuilt here
                                        // because this runs on the pool thread.
                                        String date = DateUtils.getDate(100);

                                        String birthday = String.valueOf(Integer.parseInt(date) - 30) + "-01-01";


                                        try {


                                            // With the default birthday, this difference is Y
                                            // minus (Y-30), which is 30. The catch covers a
                                            // birthday whose first four characters are not a
                                            // number.
                                            int age = Integer.parseInt(DateUtils.getDate(100)) - Integer.parseInt(birthday.substring(0, 4));
                                            userInfo.setAge(age + "");
                                        } catch (Exception e) {
                                            userInfo.setAge("30");
                                        }


                                        // This default birthday is stored even if the response
                                        // supplies one; the isHeigh branch later overwrites both
                                        // the field and the stored value.
                                        MyBase.app.birthday = birthday;

                                        // These defaults stay in place when the response omits a
                                        // value, because the isHeigh branch reuses the same
                                        // variables.
                                        String sex = "0";
                                        String height = "172";
                                        String weight = "60";
                                        String workType = "0";


                                        userInfo.setWorkType(workType);
                                        userInfo.setBroadDay(birthday);
                                        userInfo.setSex(sex);
                                        userInfo.setHeight(height);
                                        userInfo.setWeight(weight);


                                        BaseAuxiliary.getInstant().pullString("birthday", MyBase.app.birthday);

                                        // The response's profession is used as given; an empty
                                        // string or a failed read sets "0".
                                        if (isProfession) {
                                            try {
                                                String strProfession = jsonObject.getString("profession");//职业
                                                userInfo.setWorkType(strProfession);
                                                if (UtilsText.isEmpty(strProfession)) {
                                                    userInfo.setWorkType("0");
                                                }
                                            } catch (Exception e) {
                                                userInfo.setWorkType("0");
                                            }
                                        }

                                        if (isHeigh) {

                                            try {

                                                // The age needs the birthday to begin with a
                                                // four-digit year. A server year B and a getDate
                                                // year Y give age Y - B. A missing birthday or an
                                                // unparsable year resets the age to "30" and the
                                                // birthday to the default.
                                                birthday = jsonObject.getString("birthday");
                                                int age = Integer.parseInt(DateUtils.getDate(100)) - Integer.parseInt(birthday.substring(0, 4));
                                                userInfo.setAge(age + "");
                                            } catch (Exception e) {
                                                userInfo.setAge("30");
                                                birthday = String.valueOf(Integer.parseInt(date) - 30) + "-01-01";
                                            }


                                            MyBase.app.birthday = birthday;

                                            // Sex, height and weight are each read in their own
                                            // try, so a missing key keeps only that value at its
                                            // default.
                                            try {
                                                sex = jsonObject.getString("sex");//性别
                                            } catch (Exception e) {

                                            }

                                            try {
                                                height = jsonObject.getString("height");//身高
                                            } catch (Exception e) {

                                            }

                                            try {
                                                weight = jsonObject.getString("weight");//体重
                                            } catch (Exception e) {

                                            }


                                            userInfo.setBroadDay(birthday);
                                            userInfo.setSex(sex);
                                            userInfo.setHeight(height);
                                            userInfo.setWeight(weight);

                                            BaseAuxiliary.getInstant().pullString("birthday", MyBase.app.birthday);

                                            // Values the response did supply but left empty are
                                            // corrected here, so these checks must follow the
                                            // setters above.
                                            if (UtilsText.isEmpty(sex)) {
                                                userInfo.setSex("0");
                                            }
                                            if (UtilsText.isEmpty(height)) {
                                                userInfo.setHeight("172");
                                            }
                                            if (UtilsText.isEmpty(weight)) {
                                                userInfo.setWeight("60");
                                            }


                                        }


                                        // The updated UserInfo is handed to ModelUser_help from
                                        // the pool thread, before the main-thread block below
                                        // saves it.
                                        ModelUser_help.getInstant().setCustomBean(userInfo);


                                        LoginActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                // These stored values are what initData reads on the
                                                // next start. isExitApp "1" enables the automatic
                                                // restore, and login_user_object, authkey and mobile
                                                // rebuild the session; the birthday was already
                                                // stored above.
                                                BaseAuxiliary.getInstant().pullString("isExitApp", "1");


                                                MyBase base = (MyBase) LoginActivity.this.getApplication();

                                                UserInfo info = base.getUserInfo();
                                                // The application's UserInfo, filled on the pool
                                                // thread, is stored as the restorable user object.
                                                BaseAuxiliary.getInstant().putObject("login_user_object", info);

                                                BaseAuxiliary.getInstant().pullString("authkey", MyBase.app.authKey);
                                                BaseAuxiliary.getInstant().pullString("mobile", MyBase.app.mobile);

                                                ULog.i("LoginActivity", "正常登录的标记 = " + MyBase.app.mobile);
                                                ULog.i("LoginActivity", "正常登录的标记 = " + MyBase.app.birthday);


                                                // isStartLogin is not re-armed on this path because
                                                // the screen finishes.
                                                startActivity(new Intent(LoginActivity.this, MeasureActivity.class));
                                                finish();
                                            }
                                        });


                                    } else {

                                        LoginActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Re-arms the guard so the user can correct the
                                                // credentials and try again.
                                                UToast.ShowShort(LoginActivity.this, getResources().getString(R.string.login_name_or_pass_error));
                                                isStartLogin = true;
                                                ULog.i(TAG, "用户名或密码错误");
                                            }
                                        });
                                    }


                                } catch (JSONException e) {
                                    // Any JSON error from a key read outside its own try block
                                    // ends here, showing the network-failure toast and re-arming
                                    // the guard.
                                    e.printStackTrace();
                                    LoginActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            UToast.ShowShort(LoginActivity.this, getResources().getString(R.string.login_net_mang));
                                            isStartLogin = true;
                                            ULog.i(TAG, "登陆失败-------");
                                        }
                                    });
                                }


                            }
                        }
                    });


                }
            }
        }

    }

}
