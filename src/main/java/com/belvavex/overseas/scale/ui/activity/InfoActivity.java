/*
 * Screen for editing the logged-in user's sex, birthday and work type, and for checking for an app
 * update. It edits the UserInfo from MyBase.app.getUserInfo in place, and every change calls
 * saveInfo at once, which stores the user locally, rebuilds the scale user and posts the profile
 * to the server on the thread pool. The update check posts its result to mCheckAppHandler, which
 * shows a dialog or a toast.
 */
package com.belvavex.overseas.scale.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.btlibrary.utils.utils.UToast;
import com.belvavex.overseas.scale.MyBase;
import com.belvavex.overseas.scale.R;
import com.belvavex.overseas.scale.common.AppField;
import com.belvavex.overseas.scale.common.Conn;
import com.belvavex.overseas.scale.help.model_help.ModelUser_help;
import com.belvavex.overseas.scale.model.UpdateAppInfo;
import com.belvavex.overseas.scale.model.UserInfo;
import com.belvavex.overseas.scale.ui.base.BaseAuxiliary;
import com.belvavex.overseas.scale.ui.base.BaseInterfaceActivity;
import com.belvavex.overseas.scale.util.CheckAppUtils;
import com.belvavex.overseas.scale.util.DateUtils;
import com.belvavex.overseas.scale.util.HttpUtil;
import com.belvavex.overseas.scale.util.UtilsThreadPoll;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 个人信息: 性别, 生日, 职业, 检查更新
 */
public class InfoActivity extends BaseInterfaceActivity {
    private static final String TAG = "InfoActivity";
    /** 职业的值, 与 R.array.update_worktype_array 一一对应: 0 普通, 1 和 3 两种运动员 */
    private static final String[] WORK_TYPES = {"0", "1", "3"};

    /**
     * Bound by ButterKnife in the base onCreate, before initView and initData run.
     */
    @BindView(R.id.update_birthday_tv)
    TextView update_birthday_tv;
    private TextView update_worktype_tv;
    private UserInfo mInfo;

    @Override
    protected int initLayout() {
        return R.layout.activity_info;
    }

    @Override
    protected void initView() {
        update_worktype_tv = findViewById(R.id.update_worktype_tv);
    }

    @Override
    protected void initData() {
        tv_title_middle_bar.setText(R.string.update_title);
        tv_title_left_bar.setBackgroundResource(R.drawable.left_return);
        // mInfo is the application's own UserInfo object, so the setters below change the app-wide
        // user directly; sex "1" checks update_nan_btn and any other value, null included, checks
        // update_nv_btn.
        mInfo = MyBase.app.getUserInfo();
        ((RadioButton) findViewById("1".equals(mInfo.getSex()) ? R.id.update_nan_btn : R.id.update_nv_btn)).setChecked(true);
        update_birthday_tv.setText(mInfo.getBroadDay());
        update_worktype_tv.setText(getResources().getStringArray(R.array.update_worktype_array)[workTypeIndex()]);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    public void onTitleLeftClick() {
        finish();
    }

    @OnClick(R.id.update_nan_btn)
    void update_nan_btn() {
        mInfo.setSex("1");
        saveInfo();
    }

    @OnClick(R.id.update_nv_btn)
    void update_nv_btn() {
        mInfo.setSex("0");
        saveInfo();
    }

    @OnClick(R.id.update_birthday_rl)
    void update_birthday_rl() {
        // Birthday must be yyyy-MM-dd text with three numeric parts; the month is lowered by one
        // because DatePickerDialog months run 0-11, so a stored 05 opens at picker month 4.
        String[] day = mInfo.getBroadDay().split("-");
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker month is raised back by one and zero-padded, so picker month 4 and
                // day 7 are stored as -05-07.
                String birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                mInfo.setBroadDay(birthday);
                // Age is the integer parsed from DateUtils.getDate(100) minus the picked year.
                mInfo.setAge(String.valueOf(Integer.parseInt(DateUtils.getDate(100)) - year));
                update_birthday_tv.setText(birthday);
                saveInfo();
            }
        }, Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2])).show();
    }

    @OnClick(R.id.update_worktype_rl)
    void update_worktype_rl() {
        // The preselected row comes from workTypeIndex, and the chosen row index maps to the
        // WORK_TYPES entry at the same position.
        new AlertDialog.Builder(this)
                .setTitle(R.string.update_worktype)
                .setSingleChoiceItems(R.array.update_worktype_array, workTypeIndex(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mInfo.setWorkType(WORK_TYPES[which]);
                        update_worktype_tv.setText(getResources().getStringArray(R.array.update_worktype_array)[which]);
                        saveInfo();
                    }
                })
                .show();
    }

    @OnClick(R.id.update_check_rl)
    void update_check_rl() {
        CheckAppUtils.startCheckUpdate(getApplicationContext(), mCheckAppHandler);
    }

    private int workTypeIndex() {
        // indexOf gives -1 for an unknown or null work type, which max turns into row 0; "3" gives
        // row 2.
        return Math.max(0, Arrays.asList(WORK_TYPES).indexOf(mInfo.getWorkType()));
    }

    /**
     * 保存修改: 本地的登录用户, 秤端的用户, 服务器上的资料
     */
    private void saveInfo() {
        // Order: session birthday, the serialized UserInfo, the birthday string, then the scale
        // user; ModelUser_help parses sex, age, height and weight, so non-numeric text there
        // throws before the request is built.
        MyBase.app.birthday = mInfo.getBroadDay();
        BaseAuxiliary.getInstant().putObject(AppField.LOGIN_USER_OBJECT, mInfo);
        BaseAuxiliary.getInstant().pullString(AppField.LOGIN_TAG_BIRTHDAY, mInfo.getBroadDay());
        ModelUser_help.getInstant().setCustomBean(mInfo);

        // The profile travels as a string map, with the work type sent under the key profession.
        Map<String, String> data = new HashMap<>();
        data.put("birthday", mInfo.getBroadDay());
        data.put("sex", mInfo.getSex());
        data.put("height", mInfo.getHeight());
        data.put("weight", mInfo.getWeight());
        data.put("profession", mInfo.getWorkType());
        Map<String, Object> map = new HashMap<>();
        map.put("bizId", "01");
        map.put("funcId", "03");
        map.put("version", "15");
        map.put("authKey", MyBase.app.authKey);
        map.put("data", data);
        final String params = new Gson().toJson(map);
        UtilsThreadPoll.addFixedThreadPoll(new Runnable() {
            @Override
            public void run() {
                String result = HttpUtil.sendPost(Conn.BASE_URL, params, 0);
                ULog.i(TAG, "保存资料返回 " + result);
                try {
                    // A resultCode of "1" returns quietly; any other code or an unparsable reply
                    // shows the network error toast.
                    if (new JSONObject(result).getString("resultCode").equals("1")) {
                        return;
                    }
                } catch (JSONException e) {
                    ULog.i(TAG, "保存资料返回错误 " + e);
                }
                UToast.ShowTask(InfoActivity.this, getResources().getString(R.string.login_net_mang));
            }
        });
    }

    private Handler mCheckAppHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != CheckAppUtils.UPDATE_WHAT) {
                return;
            }
            // Failure shows the network toast; success with isNeedUpdate true shows the update
            // dialog with an empty dismiss callback; every other case, any other arg1 included,
            // shows the up-to-date toast.
            if (msg.arg1 == CheckAppUtils.UPDATE_INFO_FAILURE) {
                UToast.ShowShort(InfoActivity.this, getResources().getString(R.string.login_net_mang));
            } else if (msg.arg1 == CheckAppUtils.UPDATE_INFO_SUCCESSFUL
                    && CheckAppUtils.isNeedUpdate(InfoActivity.this, (UpdateAppInfo) msg.obj)) {
                CheckAppUtils.dialog(InfoActivity.this, (UpdateAppInfo) msg.obj, new CheckAppUtils.DialogDis() {
                    @Override
                    public void diaDis() {
                    }
                });
            } else {
                UToast.ShowShort(InfoActivity.this, getResources().getString(R.string.update_app_is_new));
            }
        }
    };
}
