/*
 * Draws a narrow vertical bar split into three colored bands with the two bound values printed
 * beside it. The top band is orange and runs from the view top down to the high bound. The middle
 * band is green and lies between the two bounds. The bottom band is blue and runs from the low
 * bound down to the axis. setStand stores the bounds and the scale maximum, then requests a
 * redraw. onDraw maps both bounds through BrokenLineFat.toY, so in a view of the same height the
 * bands line up with the trend chart's vertical scale.
 */
package com.belvavex.overseas.scale.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Locale;

/**
 * 竖直的标准条：偏低（蓝）、标准（绿）、偏高（橙）。
 */
public class BoradLineStand extends View {

    private float low;
    private float high;
    /**
     * Scale maximum; it is a divisor in the Y mapping, so it is kept positive.
     */
    private float top = 1f;

    private final float density;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BoradLineStand(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        barPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
    }

    public void setStand(float low, float high, float top) {
        this.low = low;
        this.high = high;
        // A zero or negative top falls back to 1, so the Y mapping never divides by zero and the
        // axis never flips.
        this.top = top > 0 ? top : 1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // h is the Y of value 0, which is the chart's X axis. For example, a 200dp-high view at
        // density 1 gives h = 182.
        float h = getHeight() - BrokenLineFat.AXIS_BOTTOM_DP * density;//与折线图同一个刻度
        float left = 4 * density;
        float right = left + 8 * density;
        float yLow = toY(low, h);
        float yHigh = toY(high, h);

        barPaint.setColor(Color.parseColor("#FF9800"));//偏高
        canvas.drawRect(left, 0, right, yHigh, barPaint);
        barPaint.setColor(Color.parseColor("#4CAF50"));//标准
        canvas.drawRect(left, yHigh, right, yLow, barPaint);
        barPaint.setColor(Color.parseColor("#03A9F4"));//偏低
        canvas.drawRect(left, yLow, right, h, barPaint);

        float textX = right + 4 * density;
        // Adding half the text size to the baseline roughly centers each number on its band
        // boundary.
        float half = textPaint.getTextSize() / 2;
        canvas.drawText(String.format(Locale.US, "%.1f", high), textX, yHigh + half, textPaint);
        canvas.drawText(String.format(Locale.US, "%.1f", low), textX, yLow + half, textPaint);
    }

    // 与折线图同一个 Y 轴，限制在视图内
    private float toY(float value, float h) {
        float y = BrokenLineFat.toY(value, top, h, density);
        // Clamping keeps the bands inside the view. A high bound far above top maps above 0 and is
        // clamped to 0, which leaves the orange band empty.
        return Math.max(0, Math.min(h, y));
    }
}
