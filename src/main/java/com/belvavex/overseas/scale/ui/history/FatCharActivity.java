/*
 * Loads and charts the history of one body measurement, such as weight, over a week, month or year
 * period. initView looks up the views that initData and onResume then use, so it must run first.
 * initData starts on weight and fetches, and onClick changes either the period or the measurement.
 * Both keep their choice in the shared fields weekOrMonth, selectorIndex, jsonText and standValue,
 * then fetch again when the network is up. getHistory posts a Data request body on a thread pool
 * and parses the resultMessage records into parallel value and time lists. It then hands them to
 * FatUtils on the UI thread, which draws the line chart and the standard band.
 */
package com.belvavex.overseas.scale.ui.history;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.btlibrary.utils.utils.UToast;
import com.belvavex.overseas.scale.MyBase;
import com.belvavex.overseas.scale.R;
import com.belvavex.overseas.scale.model.UserInfo;
import com.belvavex.overseas.scale.ui.base.BaseInterfaceActivity;
import com.belvavex.overseas.scale.ui.widget.BoradLineStand;
import com.belvavex.overseas.scale.ui.widget.BrokenLineFat;
import com.belvavex.overseas.scale.util.DateUtils;
import com.belvavex.overseas.scale.util.HttpUtil;
import com.belvavex.overseas.scale.util.MeastreStandUtils;
import com.belvavex.overseas.scale.util.NetUtils;
import com.belvavex.overseas.scale.util.PackageUtils;
import com.belvavex.overseas.scale.util.TextUtils;
import com.belvavex.overseas.scale.util.UtilsThreadPoll;
import com.belvavex.overseas.scale.util.hischar.FatUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 展示体重历史走势图的界面
 */
public class FatCharActivity extends BaseInterfaceActivity implements View.OnClickListener {


    private static final String TAG = "FatCharFragment";
    /**
     * Hidden at the start of every getHistory call and shown again only when the server returns an
     * empty resultMessage array.
     */
    private TextView tv_charData_this;//图表系统时间提示
    /**
     * Container that FatUtils.getWeekData draws mZhifangLine into; rl_charStand plays the same
     * role for mBoradLineStand in FatUtils.initStandData.
     */
    private RelativeLayout rl_charFat;//图表画布
    private LinearLayout charZhifangUnit_ll;//图表单位
    private RelativeLayout rl_charStand;//标准界面
    private RadioButton charZhifang_week_btn;//周
    private RadioButton charZhifang_month_btn;//月
    private RadioButton charZhifang_year_btn;//年

    private TextView tv_char_introduction;//用户介绍
    private HorizontalScrollView hsv_char_selector;//数据滚动选择器
    private RadioGroup rg_char_selector;
    private RadioButton rb_char_weight_selector;
    private RadioButton rb_char_fat_selector;
    private RadioButton rb_char_bmi_selector;
    private RadioButton rb_char_water_selector;
    private RadioButton rb_char_bone_selector;
    private RadioButton rb_char_bmr_selector;
    private RadioButton rb_char_mousic_selector;
    private RadioButton rb_char_rzzf_selector;
    /**
     * Made visible only in the online branch of initData; the redraw at the end of getHistory
     * hides it.
     */
    private ProgressBar pb_his_progress;//进度条


    /**
     * Created once in initData and passed to FatUtils on every redraw, so all fetches draw into
     * the same chart object.
     */
    private BrokenLineFat mZhifangLine;
    private int windowWidth;
    /**
     * The three period buttons set it to -1, 2 and 3. getHistory switches on it to build the time
     * range and passes it on to FatUtils.getWeekData.
     */
    private int weekOrMonth = -1;//控制 周，月，年
    /**
     * Computed once in initData from the window value minus the dp_90 dimension and reused for
     * every redraw.
     */
    private float chartWidth;//画布X轴坐标有效长度
    /**
     * The selected measurement is carried by selectorIndex, jsonText and standValue together, and
     * every selector branch sets all three.
     */
    private int selectorIndex = 1;//表示选择的数据 1体重，2体脂，3BMI, 4水分，5 骨量，6 基础代谢，7 肌肉，8 内脏脂肪
    private BoradLineStand mBoradLineStand;

    /**
     * Set in initData and in each measurement branch of onClick from MeastreStandUtils, using
     * mInfo values or fixed fallbacks; the shown code reads it only in FatUtils.initStandData.
     */
    private float[] standValue;//0 到下表1 对应的是初始化界面的数字  最大值 理想值。。。最小值
    /**
     * Taken from MyBase in initData; its string fields are parsed again each time a measurement is
     * selected.
     */
    private UserInfo mInfo;
    /**
     * Also the key read from every server record, and the value "weight" selects funcId 09 instead
     * of 12 in the request.
     */
    private String jsonText;//数据的json名称

    @Override
    protected int initLayout() {
        return R.layout.fragment_fat_char;
    }

    @Override
    protected void initView() {

        // The other lifecycle methods dereference these fields without null checks, so every id
        // must exist in fragment_fat_char.
        tv_charData_this = findViewById(R.id.tv_charData_this);
        rl_charFat = findViewById(R.id.rl_charFat);
        charZhifangUnit_ll = findViewById(R.id.charZhifangUnit_ll);
        rl_charStand = findViewById(R.id.rl_charStand);
        charZhifang_week_btn = findViewById(R.id.charZhifang_week_btn);
        charZhifang_month_btn = findViewById(R.id.charZhifang_month_btn);
        charZhifang_year_btn = findViewById(R.id.charZhifang_year_btn);

        tv_char_introduction = findViewById(R.id.tv_char_introduction);

        hsv_char_selector = findViewById(R.id.hsv_char_selector);
        rg_char_selector = findViewById(R.id.rg_char_selector);
        rb_char_weight_selector = findViewById(R.id.rb_char_weight_selector);
        rb_char_fat_selector = findViewById(R.id.rb_char_fat_selector);
        rb_char_bmi_selector = findViewById(R.id.rb_char_bmi_selector);
        rb_char_water_selector = findViewById(R.id.rb_char_water_selector);
        rb_char_bone_selector = findViewById(R.id.rb_char_bone_selector);
        rb_char_bmr_selector = findViewById(R.id.rb_char_bmr_selector);
        rb_char_mousic_selector = findViewById(R.id.rb_char_mousic_selector);
        rb_char_rzzf_selector = findViewById(R.id.rb_char_rzzf_selector);
        pb_his_progress = findViewById(R.id.pb_his_progress);
    }

    @Override
    protected void initData() {


        tv_title_middle_bar.setText(R.string.history_char);
        rl_title_groud_bar.setBackgroundColor(getResources().getColor(R.color.qushi_info_title));
        iv_title_left_bar.setBackgroundResource(R.drawable.left_return);

        // These settings keep selectorIndex, jsonText and the checked button on the weight
        // selection. standValue must be set before getHistory because the redraw reads it.
        selectorIndex = 1;

        mZhifangLine = new BrokenLineFat(this);
        mBoradLineStand = new BoradLineStand(this);
        // Example: if getWindowWh(1) gives 1080 and dp_90 resolves to 270 px, chartWidth is 810.
        windowWidth = getWindowWh(1);
        chartWidth = windowWidth - getResources().getDimension(R.dimen.dp_90);
        ULog.i(TAG, " 画布的原始宽度 chartWidth= " + chartWidth);


        // The cast requires the running application object to be a MyBase. mInfo may still be
        // null, and the catch blocks below absorb the resulting exception when parsing.
        MyBase app = (MyBase) getApplication();
        mInfo = app.getUserInfo();

        tv_char_introduction.setText(getResources().getString(R.string.char_weight_introduction));
        jsonText = "weight";
        rb_char_weight_selector.setChecked(true);
        // Any failure, such as a null mInfo, null height or text like "abc", falls back to
        // getWeightStand(172).
        try {
            standValue = MeastreStandUtils.getWeightStand(Float.parseFloat(mInfo.getHeight()));
        } catch (Exception e) {
            standValue = MeastreStandUtils.getWeightStand(172);
        }
        // weekOrMonth is still -1 here, so the first fetch always asks for the week range.
        if (NetUtils.isNetworkConnected(this)) {

            pb_his_progress.setVisibility(View.VISIBLE);
            getHistory(weekOrMonth, jsonText);
        } else {
            UToast.ShowShort(this, getResources().getString(R.string.un_work));

            // Offline, the chart is drawn from a single "0" value with no times, and the standard
            // band is not drawn at all.
            List<String> mesaureData = new ArrayList<>();
            List<String[]> mesaureTime = new ArrayList<>();
            mesaureData.add("0");

            // FatUtils.getWeekData receives -1 (week) as its period argument here; the redraw in
            // getHistory passes the period that was asked for.
            FatUtils.getWeekData(mesaureData, mesaureTime, rl_charFat, mZhifangLine, -1, charZhifangUnit_ll, selectorIndex, chartWidth);


        }
    }

    @Override
    protected void bindEvent() {

        // All eleven buttons route to onClick, which does the data work; the checked-change
        // listener below only scrolls.
        charZhifang_week_btn.setOnClickListener(this);
        charZhifang_month_btn.setOnClickListener(this);
        charZhifang_year_btn.setOnClickListener(this);

        rb_char_weight_selector.setOnClickListener(this);
        rb_char_fat_selector.setOnClickListener(this);
        rb_char_bmi_selector.setOnClickListener(this);
        rb_char_water_selector.setOnClickListener(this);
        rb_char_bone_selector.setOnClickListener(this);
        rb_char_bmr_selector.setOnClickListener(this);
        rb_char_mousic_selector.setOnClickListener(this);
        rb_char_rzzf_selector.setOnClickListener(this);

        // Computed once when the listeners are bound, with integer division, so a 1081 px value
        // gives 540.
        final int halfWindowWidth = getWindowWh(1) / 2;
        rg_char_selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                // 将选中的按钮滚动到屏幕中间
                int scrollX = hsv_char_selector.getScrollX();
                // This aligns the button's left edge, not its centre, with the middle of the
                // window. Example: scrollX 200 and left 600 put the button at 400 on screen. With
                // a 1080 px window halfWindowWidth is 540, so the view scrolls by -140.
                RadioButton rb = findViewById(checkedId);
                int left = rb.getLeft();
                int leftScreen = left - scrollX;
                hsv_char_selector.smoothScrollBy(leftScreen - halfWindowWidth, 0);


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the period buttons follow whatever getSystemLanguage returns at
        // that moment. When it returns false the introduction text is hidden.
        if (!PackageUtils.getSystemLanguage()) {
            tv_char_introduction.setVisibility(View.GONE);
            charZhifang_week_btn.setBackgroundResource(R.drawable.item_history_week_selector);
            charZhifang_month_btn.setBackgroundResource(R.drawable.item_history_week_selector);
            charZhifang_year_btn.setBackgroundResource(R.drawable.item_history_week_selector);
            // Padding is set after setBackgroundResource because a new background can replace the
            // view's padding with the drawable's own; this order makes the explicit values win.
            charZhifang_week_btn.setPadding((int) getResources().getDimension(R.dimen.dp_28), (int) getResources().getDimension(R.dimen.dp_9),
                    (int) getResources().getDimension(R.dimen.dp_28), (int) getResources().getDimension(R.dimen.dp_9));
            charZhifang_month_btn.setPadding((int) getResources().getDimension(R.dimen.dp_28), (int) getResources().getDimension(R.dimen.dp_9),
                    (int) getResources().getDimension(R.dimen.dp_28), (int) getResources().getDimension(R.dimen.dp_9));
            charZhifang_year_btn.setPadding((int) getResources().getDimension(R.dimen.dp_28), (int) getResources().getDimension(R.dimen.dp_9),
                    (int) getResources().getDimension(R.dimen.dp_28), (int) getResources().getDimension(R.dimen.dp_9));
        } else {

            charZhifang_week_btn.setBackgroundResource(R.drawable.item_history_ch_week_selector);
            charZhifang_month_btn.setBackgroundResource(R.drawable.item_history_ch_week_selector);
            charZhifang_year_btn.setBackgroundResource(R.drawable.item_history_ch_week_selector);
            // Zero padding is likewise applied after the background change so the drawable's
            // padding does not remain.
            charZhifang_week_btn.setPadding(0, 0, 0, 0);
            charZhifang_month_btn.setPadding(0, 0, 0, 0);
            charZhifang_year_btn.setPadding(0, 0, 0, 0);
            tv_char_introduction.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onTitleLeftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {

        // Period buttons keep the current measurement, and measurement buttons keep the current
        // period. When offline, a measurement button still updates selectorIndex, jsonText,
        // standValue and the introduction, while the chart keeps the previous data.
        switch (v.getId()) {
            // The new period is stored even when offline, so the next successful fetch, including
            // one triggered by a measurement button, uses it.
            case R.id.charZhifang_week_btn:
                weekOrMonth = -1;
                if (NetUtils.isNetworkConnected(this)) {


                    getHistory(weekOrMonth, jsonText);
                } else {
                    UToast.ShowShort(this, getResources().getString(R.string.un_work));
                }
                break;
            case R.id.charZhifang_month_btn:
                weekOrMonth = 2;
                if (NetUtils.isNetworkConnected(this)) {

                    getHistory(weekOrMonth, jsonText);
                } else {
                    UToast.ShowShort(this, getResources().getString(R.string.un_work));
                }
                break;

            case R.id.charZhifang_year_btn:
                weekOrMonth = 3;
                if (NetUtils.isNetworkConnected(this)) {

                    getHistory(weekOrMonth, jsonText);
                } else {
                    UToast.ShowShort(this, getResources().getString(R.string.un_work));
                }
                break;

            case R.id.rb_char_weight_selector:
                tv_char_introduction.setText(getResources().getString(R.string.char_weight_introduction));
                selectorIndex = 1;
                jsonText = "weight";
                try {
                    standValue = MeastreStandUtils.getWeightStand(Float.parseFloat(mInfo.getHeight()));
                } catch (Exception e) {
                    standValue = MeastreStandUtils.getWeightStand(172);
                }
                if (NetUtils.isNetworkConnected(this)) {

                    getHistory(weekOrMonth, jsonText);
                } else {
                    UToast.ShowShort(this, getResources().getString(R.string.un_work));
                }
                // scroX is only logged; scrolling is done by the checked-change listener in
                // bindEvent.
                float scroX = rb_char_weight_selector.getX();
                ULog.i(TAG, "  滚动的位置 scroX = " + scroX);

                break;
            case R.id.rb_char_fat_selector:
                tv_char_introduction.setText(getResources().getString(R.string.char_fat_introduction));
                selectorIndex = 2;
                jsonText = "adiposerate";
                try {
                    // A sex value that fails to parse falls back to getFatStand(0).
                    standValue = MeastreStandUtils.getFatStand(Integer.parseInt(mInfo.getSex()));
                } catch (Exception e) {
                    standValue = MeastreStandUtils.getFatStand(0);
                }
                if (NetUtils.isNetworkConnected(this)) {

                    getHistory(weekOrMonth, jsonText);
                } else {
                    UToast.ShowShort(this, getResources().getString(R.string.un_work));
                }
                break;
            case R.id.rb_char_bmi_selector:
                tv_char_introduction.setText(getResources().getString(R.string.char_bmi_introduction));
                selectorIndex = 3;
                jsonText = "bmi";
                // The BMI stand takes no user values, so no parse fallback is needed here; the
                // visceral fat branch is the same.
                standValue = MeastreStandUtils.getBmiStand();
                if (NetUtils.isNetworkConnected(this)) {

                    getHistory(weekOrMonth, jsonText);
                } else {
                    UToast.ShowShort(this, getResources().getString(R.string.un_work));
                }
                float bmiScroX = rb_char_weight_selector.getX();
                ULog.i(TAG, "  滚动的位置 bmiScroX = " + bmiScroX);

                break;
            case R.id.rb_char_water_selector:
                tv_char_introduction.setText(getResources().getString(R.string.char_water_introduction));
                selectorIndex = 4;
                jsonText = "moisture";
                try {
                    // If either sex or age fails to parse, both fall back to 0 and 30, even when
                    // the other one parsed.
                    standValue = MeastreStandUtils.getWaterStand(Integer.parseInt(mInfo.getSex()), Integer.parseInt(mInfo.getAge()));
                } catch (Exception e) {
                    standValue = MeastreStandUtils.getWaterStand(0, 30);
                }
                if (NetUtils.isNetworkConnected(this)) {

                    getHistory(weekOrMonth, jsonText);
                } else {
                    UToast.ShowShort(this, getResources().getString(R.string.un_work));
                }
                break;
            case R.id.rb_char_bone_selector:
                tv_char_introduction.setText(getResources().getString(R.string.char_bone_introduction));
                selectorIndex = 5;
                jsonText = "bone";
                try {
                    standValue = MeastreStandUtils.getBoneStand(Integer.parseInt(mInfo.getSex()), Integer.parseInt(mInfo.getAge()));
                } catch (Exception e) {
                    standValue = MeastreStandUtils.getBoneStand(0, 30);
                }
                if (NetUtils.isNetworkConnected(this)) {

                    getHistory(weekOrMonth, jsonText);
                } else {
                    UToast.ShowShort(this, getResources().getString(R.string.un_work));
                }
                break;
            case R.id.rb_char_bmr_selector:
                tv_char_introduction.setText(getResources().getString(R.string.char_bmr_introduction));
                selectorIndex = 6;
                jsonText = "metabolism";
                try {
                    // Any one of the four parses failing replaces all four with 60, 172, 0 and 30.
                    standValue = MeastreStandUtils.getBmrStand(Float.parseFloat(mInfo.getWeight()), Float.parseFloat(mInfo.getHeight()), Integer.parseInt(mInfo.getSex()), Integer.parseInt(mInfo.getAge()));
                } catch (Exception e) {
                    standValue = MeastreStandUtils.getBmrStand(60, 172, 0, 30);
                }
                if (NetUtils.isNetworkConnected(this)) {

                    getHistory(weekOrMonth, jsonText);
                } else {
                    UToast.ShowShort(this, getResources().getString(R.string.un_work));
                }
                break;
            case R.id.rb_char_mousic_selector:
                tv_char_introduction.setText(getResources().getString(R.string.char_mousic_introduction));
                selectorIndex = 7;
                jsonText = "muscle";
                try {
                    // Same sex-only fallback pattern as the fat branch, with getMousicStand(0).
                    standValue = MeastreStandUtils.getMousicStand(Integer.parseInt(mInfo.getSex()));
                } catch (Exception e) {
                    standValue = MeastreStandUtils.getMousicStand(0);
                }
                if (NetUtils.isNetworkConnected(this)) {

                    getHistory(weekOrMonth, jsonText);
                } else {
                    UToast.ShowShort(this, getResources().getString(R.string.un_work));
                }
                break;
            case R.id.rb_char_rzzf_selector:
                tv_char_introduction.setText(getResources().getString(R.string.char_rzzf_introduction));
                selectorIndex = 8;
                jsonText = "visceralfat";
                standValue = MeastreStandUtils.getRzzfStand();
                if (NetUtils.isNetworkConnected(this)) {

                    getHistory(weekOrMonth, jsonText);
                } else {
                    UToast.ShowShort(this, getResources().getString(R.string.un_work));
                }
                break;
        }
    }

    private void getHistory(final int weekOrMonth, final String jsonText) {

        // Clearing the no-data hint first keeps an earlier empty result from showing over new
        // data.
        tv_charData_this.setVisibility(View.GONE);
        // These lists are final because both runnables capture them. The worker fills them, and
        // the UI runnable posted afterwards reads them.
        final List<String> mesaureData = new ArrayList<>();
        final List<String[]> mesaureTime = new ArrayList<>();
        // Filled here on the calling thread and serialised later by Gson on the worker.
        final Data data = new Data();

        switch (weekOrMonth) {
            case -1:
                data.setType(2);
                // The week range starts at midnight of the date part of getDate(50): a "D T"
                // string gives start "D 00:00:00" and end "D T".
                String[] strTime = DateUtils.getDate(50).split(" ");
                data.setStartTime(strTime[0] + " 00:00:00");
                data.setEndTime(DateUtils.getDate(50));
                break;
            case 2:
                data.setType(2);
                // Month and year differ from each other only in the getDate argument used for the
                // start; both end at getDate(50).
                data.setStartTime(DateUtils.getDate(104));
                data.setEndTime(DateUtils.getDate(50));
                break;
            case 3:
                data.setType(2);
                data.setStartTime(DateUtils.getDate(105));
                data.setEndTime(DateUtils.getDate(50));
                break;
        }
        // The request is fixed by the parameters weekOrMonth and jsonText: funcId and the JSON key
        // both follow jsonText. The redraw reads selectorIndex and standValue when it runs; a
        // selection changed during the 500 ms wait queues its own request and redraw.
        UtilsThreadPoll.addFixedThreadPoll(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each request waits half a second first; an interrupt only prints the trace
                    // and the request still proceeds.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Map<String, Object> map = new HashMap<String, Object>();
                // bizId and version are fixed; only funcId depends on the measurement.
                map.put("bizId", "15");
                if (jsonText.equals("weight"))
                    map.put("funcId", "09");
                else
                    map.put("funcId", "12");
                map.put("version", "01");
                map.put("authKey", MyBase.app.authKey);
                // Gson writes Data's fields, type, startTime and endTime, as a nested object under
                // "data".
                map.put("data", data);


                try {
                    Gson gson = new Gson();
                    // params holds the whole map, but the log line prints only the data part.
                    String params = gson.toJson(map);
                    ULog.i(TAG, "params =" + gson.toJson(data));
                    String result = HttpUtil.sendPost("https://admin.scale-service.example/sys/json/dataPost", params, 0);
                    ULog.i(TAG, "脂肪返回的数据为 = " + result);
                    // An empty reply shows the network toast and still reaches the redraw below. A
                    // null result would throw here into the outer catch, which skips the redraw.
                    if (result.equals("")) {
                        ULog.i(TAG, "体重返回空");

                        UToast.ShowTask(FatCharActivity.this, getResources().getString(R.string.login_net_mang));

                    } else {
                        try {
                            JSONObject object = new JSONObject(result);
                            ULog.i(TAG, "object = " + object);
                            // Records are read only when resultCode is "1". Any other code shows
                            // the network toast and the chart is redrawn with no record values.
                            if (object.getString("resultCode").equals("1")) {

                                JSONArray array = object.getJSONArray("resultMessage");
                                // An empty array shows the hint and toast, and the loops below
                                // then add nothing, so only the trailing "0" is drawn.
                                if (array.length() == 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            tv_charData_this.setVisibility(View.VISIBLE);
                                            UToast.ShowTask(FatCharActivity.this, getResources().getString(R.string.char_no_data));
                                        }
                                    });
                                }

                                // With -1 the values are stored as the server strings. Other
                                // periods parse each value as a float before rounding; a
                                // non-numeric value there ends the loop in the catch below.
                                if (weekOrMonth == -1) {//如果是获取天的数据

                                    for (int i = 0; i < array.length(); i++) {
                                        // Each record must hold both the jsonText key and "time".
                                        // A missing key throws JSONException into the catch below,
                                        // leaving the records read before it in the lists.
                                        JSONObject record = (JSONObject) array.get(i);
                                        String value = record.getString(jsonText);
                                        // Splitting on spaces turns "D T" into two parts. One
                                        // value and one time array are added per record, so the
                                        // two lists stay index-aligned.
                                        String[] time = record.getString("time").split(" ");
                                        mesaureData.add(value);
                                        mesaureTime.add(time);
                                    }
                                } else {//如果不是天，就将数据保留一位小数
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject record = (JSONObject) array.get(i);
                                        String value = record.getString(jsonText);
                                        // saveOneNum's result is appended to an empty string to
                                        // turn the rounded number back into a String.
                                        String strDb = TextUtils.saveOneNum(Float.parseFloat(value)) + "";
                                        String[] time = record.getString("time").split(" ");
                                        mesaureData.add(strDb);
                                        mesaureTime.add(time);
                                    }
                                }

                                ULog.i(TAG, "result = 获取脂肪历史成功");
                            } else {
                                ULog.i(TAG, "result = 获取脂肪历史失败");
                                UToast.ShowTask(FatCharActivity.this, getResources().getString(R.string.login_net_mang));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UToast.ShowTask(FatCharActivity.this, getResources().getString(R.string.login_net_mang));
                        }
                    }

                    // This redraw runs after every path of the inner block. That includes an empty
                    // result, a resultCode other than "1" and an exception while reading the reply,
                    // such as a non-numeric value in the month or year loop, so on those failures
                    // the chart is redrawn with the values read so far and the "0" entry.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pb_his_progress.setVisibility(View.GONE);
                            // The extra "0" makes mesaureData one entry longer than mesaureTime: 3
                            // records give 4 values and 3 time arrays. Both FatUtils calls receive
                            // this list.
                            mesaureData.add("0");
                            FatUtils.getWeekData(mesaureData, mesaureTime, rl_charFat, mZhifangLine, weekOrMonth, charZhifangUnit_ll, selectorIndex, chartWidth);
                            FatUtils.initStandData(mBoradLineStand, rl_charStand, mesaureData, standValue, selectorIndex);
                        }
                    });

                } catch (Exception e) {
                    // Exceptions from sendPost or a null result land here. They only print the
                    // trace, so no redraw runs and the progress bar is not hidden.
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Request body for getHistory. Gson reads these fields directly, so renaming one changes the
     * JSON key the server receives.
     */
    class Data {
        /**
         * Each of the three periods in getHistory sets this to 2.
         */
        private int type;
        private String startTime;
        private String endTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
