/*
 * Draws a history trend chart made of a horizontal axis, a polyline through the points, a dot and
 * value over each point, and a date label under the axis. setData copies the lists, stores the
 * scale maximum and axis width, and invalidates the view. onDraw spaces the points evenly between
 * the left and right margins and maps each value through the static toY. BoradLineStand uses the
 * same toY, so both views share one vertical scale. getValues hands back the stored list; the
 * chart tests read it.
 */
package com.belvavex.overseas.scale.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史走势折线图：折线、圆点、数值和日期。
 */
public class BrokenLineFat extends View {

    public static final int AXIS_BOTTOM_DP = 18;//X 轴到底边的距离, 下面留出日期的位置
    public static final int AXIS_TOP_DP = 20;//最大刻度到顶边的距离, 上面留出圆点和数值的位置

    private List<Float> points = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    private float top = 1f;//刻度最大值
    /**
     * Zero or less means onDraw uses the view's own width instead.
     */
    private float width;//X 轴有效长度

    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrokenLineFat(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<Float> points, List<String> labels, float top, float width) {
        // The lists are copied, so later changes to the caller's lists do not change what is
        // drawn.
        this.points = new ArrayList<>(points);
        this.labels = new ArrayList<>(labels);
        // Same fallback as the stand bar: a non-positive top becomes 1, keeping value / top
        // finite.
        this.top = top > 0 ? top : 1f;
        this.width = width;
        invalidate();
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<Float> getValues() {
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float margin = 16 * density;//左边距
        float axisY = getHeight() - AXIS_BOTTOM_DP * density;//X 轴位置
        float w = width > 0 ? width : getWidth();
        // The axis is drawn before the empty check, so a chart with no points still shows its
        // baseline.
        canvas.drawLine(0, axisY, margin + w, axisY, linePaint);

        int n = points.size();
        if (n == 0) {
            return;
        }
        // Worked example at density 1: w = 300 and n = 3 give step = (300 - 32) / 2 = 134, which
        // puts x at 16, 150 and 284. A single point gets step 0 and sits at the left margin.
        float step = n > 1 ? (w - 2 * margin) / (n - 1) : 0;
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            float x = margin + i * step;
            float y = toY(points.get(i), top, axisY, density);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);

        // The dots and text are drawn in a second pass, after the whole path, so they sit on top
        // of the line.
        for (int i = 0; i < n; i++) {
            float x = margin + i * step;
            float y = toY(points.get(i), top, axisY, density);
            canvas.drawCircle(x, y, 3 * density, dotPaint);
            // The value is printed with Float's default string form, for example 71.5f prints as
            // "71.5".
            canvas.drawText(String.valueOf(points.get(i)), x, y - 6 * density, textPaint);
            // labels may be shorter than points; any extra point is drawn without a date.
            if (i < labels.size()) {
                canvas.drawText(labels.get(i), x, axisY + 14 * density, textPaint);
            }
        }
    }

    // 折线、刻度和标准条共用的 Y 轴: top 在 AXIS_TOP_DP 处, 0 在 axisY 处
    static float toY(float value, float top, float axisY, float density) {
        // Example with density 1, axisY 182 and top 100: value 100 maps to 20, value 0 maps to
        // 182, and value 50 maps to 20 + 162 × 0.5 = 101. Values above top map above 20.
        float topY = AXIS_TOP_DP * density;
        return topY + (axisY - topY) * (1 - value / top);
    }
}
