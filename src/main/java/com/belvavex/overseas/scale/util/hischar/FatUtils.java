/*
 * Prepares the history chart views. getWeekData turns the string values and date arrays into
 * points and MM-dd labels, picks a rounded scale maximum with getTop and gives both to the
 * BrokenLineFat. It then attaches the chart to its container and rebuilds the column of five scale
 * labels so that each label is centered on its value's Y. initStandData gives the BoradLineStand
 * its low and high bounds and the same top. Both views use getTop over the same values and share
 * the toY mapping, so line, labels and stand bar align when their containers have equal height.
 */
package com.belvavex.overseas.scale.util.hischar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavex.overseas.scale.ui.widget.BoradLineStand;
import com.belvavex.overseas.scale.ui.widget.BrokenLineFat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 历史走势图的数据整理：折线图、刻度和标准条。
 */
public class FatUtils {

    /**
     * Five labels mark quarters of top; for top 80 they read 80, 60, 40, 20 and 0.
     */
    private static final int UNIT_COUNT = 5;//刻度个数（top 到 0）
    private static final int UNIT_HEIGHT_DP = 20;//每个刻度文字的高度

    /**
     * values 比 times 多一个结尾的 "0"，只有前 times.size() 个是数据点。
     * period 和 selectorIndex 目前不影响绘制。
     */
    public static void getWeekData(List<String> values, List<String[]> times, RelativeLayout chart,
                                   BrokenLineFat line, int period, LinearLayout unitLayout,
                                   int selectorIndex, float width) {
        // Capping at times.size() keeps the trailing "0" out of the points. getTop still sees it,
        // but a 0 never raises the maximum.
        int n = Math.min(times.size(), values.size());
        List<Float> points = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            points.add(parse(values.get(i)));
            String[] t = times.get(i);
            String date = (t == null || t.length == 0 || t[0] == null) ? "" : t[0];
            // Strings of five characters or fewer are used whole.
            labels.add(date.length() > 5 ? date.substring(5) : date);//yyyy-MM-dd -> MM-dd
        }
        float top = getTop(values);
        line.setData(points, labels, top, width);
        attach(chart, line);

        // 刻度：从 top 到 0，每个刻度的中心与折线图 Y 轴上的同一个值对齐，中间用等高的空白隔开
        float density = unitLayout.getResources().getDisplayMetrics().density;
        // UNIT_HEIGHT_DP / 2 is integer division and gives 10. A top padding of 20 - 10 = 10dp
        // centers the first label at 20dp, on the top tick. A bottom padding of 18 - 10 = 8dp
        // centers the last label 18dp above the bottom, on the axis.
        unitLayout.setPadding(0, (int) ((BrokenLineFat.AXIS_TOP_DP - UNIT_HEIGHT_DP / 2) * density), 0,
                (int) ((BrokenLineFat.AXIS_BOTTOM_DP - UNIT_HEIGHT_DP / 2) * density));
        unitLayout.removeAllViews();
        for (int i = 0; i < UNIT_COUNT; i++) {
            if (i > 0) {
                // Four equal-weight spacers, one between each pair of labels, share the leftover
                // height evenly. This puts the label centers at equal steps, matching the linear
                // toY.
                unitLayout.addView(new View(unitLayout.getContext()), new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            // For i = 1 with top 80: 80 × 3 / 4 = 60.
            float v = top * (UNIT_COUNT - 1 - i) / (UNIT_COUNT - 1);
            TextView tv = new TextView(unitLayout.getContext());
            tv.setText(String.format(Locale.US, "%.1f", v));
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
            unitLayout.addView(tv, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (UNIT_HEIGHT_DP * density)));
        }
    }

    public static void initStandData(BoradLineStand stand, RelativeLayout standLayout,
                                     List<String> values, float[] standValue, int selectorIndex) {
        // standValue must hold at least two entries: [0] is the low bound and [1] is the high
        // bound.
        stand.setStand(standValue[0], standValue[1], getTop(values));
        attach(standLayout, stand);
    }

    // 从原来的父布局中移除，再铺满新的布局
    private static void attach(RelativeLayout layout, View view) {
        // A view can have only one parent, so it is detached from the old one before re-adding;
        // otherwise addView would throw IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clearing first leaves this view as the container's only child.
        layout.removeAllViews();
        layout.addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    // 所有值的最大值向上取整到 1/2/.../9 × 10^k，至少为 1
    private static float getTop(List<String> values) {
        // Starting at 0 means negative or unparsable values never raise the maximum.
        float max = 0f;
        for (String s : values) {
            max = Math.max(max, parse(s));
        }
        if (max <= 1f) {
            return 1f;
        }
        // Example: max 73.2 gives mag 10, and ceil(7.32) × 10 = 80. Max 300 gives mag 100, and 3
        // minus 1e-6 rounds up to 3, giving 300. Without the 1e-6, a tiny floating-point excess
        // over an exact multiple would push 300 up to 400.
        double mag = Math.pow(10, Math.floor(Math.log10(max)));
        return (float) (Math.ceil(max / mag - 1e-6) * mag);
    }

    // 非数字的值按 0 处理，避免在 UI 线程抛异常
    private static float parse(String s) {
        try {
            // A null string throws NullPointerException here, which is caught like any parse error
            // and yields 0.
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0f;
        }
    }
}
