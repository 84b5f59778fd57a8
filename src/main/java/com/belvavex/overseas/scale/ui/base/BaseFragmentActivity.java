/*
 * Abstract base of every screen: onCreate sets the layout, binds ButterKnife and the title bar,
 * then calls initView, initData and bindEvent in that order. Each screen registers in
 * AppStateContext's activity list and in the static instant field, and its lifecycle calls forward
 * to BaseFragmentActivity_help along with the time the screen last stopped. It implements
 * BlueToothCallBack, and stopApp can close every registered screen.
 */
package com.belvavex.overseas.scale.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavex.btlibrary.utils.ble.bluetooth.BlueToothCallBack;
import com.belvavex.btlibrary.utils.ble.bluetooth.device.WeightDataHandle;
import com.belvavex.overseas.scale.MyBase;
import com.belvavex.overseas.scale.R;
import com.belvavex.overseas.scale.help.AppStateContext;
import com.belvavex.overseas.scale.help.BaseFragmentActivity_help;
import com.belvavex.overseas.scale.myinterface.BleInvalidInterface;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类: 标题栏, 生命周期中的蓝牙业务, 页面列表
 */
public abstract class BaseFragmentActivity extends Activity implements BlueToothCallBack, BleInvalidInterface {
    /** 当前在前台的页面 */
    public static BaseFragmentActivity instant;

    protected WeightDataHandle weightDataHandle;
    protected TextView tv_title_middle_bar;
    protected TextView tv_title_left_bar;
    protected TextView tv_title_left_name_bar;
    protected ImageView iv_title_left_bar;
    protected ImageView iv_title_right_bar;
    protected RelativeLayout rl_title_groud_bar;

    private Unbinder unbinder;
    private long activityLimitTimes;//onStop 的时间

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void bindEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instant = this;
        AppStateContext.getInstant().getActivityList().add(this);
        // The layout must be set before binding and lookups, and every layout must contain the
        // title bar ids used below; ll_title_left_bar and iv_title_right_bar get listeners, so
        // their absence throws.
        setContentView(initLayout());
        unbinder = ButterKnife.bind(this);
        tv_title_middle_bar = findViewById(R.id.tv_title_middle_bar);
        tv_title_left_bar = findViewById(R.id.tv_title_left_bar);
        tv_title_left_name_bar = findViewById(R.id.tv_title_left_name_bar);
        iv_title_left_bar = findViewById(R.id.iv_title_left_bar);
        iv_title_right_bar = findViewById(R.id.iv_title_right_bar);
        rl_title_groud_bar = findViewById(R.id.rl_title_groud_bar);
        findViewById(R.id.ll_title_left_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleLeftClick();
            }
        });
        iv_title_right_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleRightClick();
            }
        });
        // Subclasses can rely on the title bar fields and ButterKnife views being ready in all
        // three hooks.
        initView();
        initData();
        bindEvent();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BaseFragmentActivity_help.getInstant().initOnRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned on every resume so instant follows the screen coming back to the front, not
        // just the last one created.
        instant = this;
        // Refreshed from the application's listener on each resume.
        weightDataHandle = MyBase.app.getBtMsgListener().getWeightDataHandle();
        // activityLimitTimes is 0 until the first onStop and afterwards holds the millisecond time
        // of the last stop.
        BaseFragmentActivity_help.getInstant().initOnResume(activityLimitTimes);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityLimitTimes = System.currentTimeMillis();
        BaseFragmentActivity_help.getInstant().initOnStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppStateContext.getInstant().getActivityList().remove(this);
        unbinder.unbind();
    }

    /**
     * 标题栏左侧被点击
     */
    public void onTitleLeftClick() {
    }

    /**
     * 标题栏右侧被点击
     */
    public void onTitleRightClick() {
    }

    public void goToHandler(Handler handler, int what, int arg1, Object obj) {
        // arg2 is always 0.
        handler.sendMessage(handler.obtainMessage(what, arg1, 0, obj));
    }

    /**
     * @param type 1: 窗口宽度, 其他: 窗口高度 (px)
     */
    public int getWindowWh(int type) {
        // Sizes come from the resources' display metrics, in pixels.
        return type == 1 ? getResources().getDisplayMetrics().widthPixels : getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 退出App
     */
    public void exit() {
        stopApp();
    }

    /**
     * 停止秤的扫描与连接, 关闭所有页面
     */
    public void stopApp() {
        MyBase.app.getBtMsgListener().disConnectAndStopScan();
        // Iterates over a copy, so removals from the list in onDestroy cannot disturb the loop.
        for (Activity activity : new ArrayList<>(AppStateContext.getInstant().getActivityList())) {
            activity.finish();
        }
    }
}
