// Stand-in for MPAndroidChart's BarChart (see the README's chart stand-ins): draws each entry as a
// bar from zero in its data set's colour, with the x labels of the x axis's formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Scales x so the outer bars' edges fill the width less 16 dp, and y so the tallest value reaches
 * the top. Half a bar of padding is always added, so setFitBars changes nothing here, unlike the
 * library; pinch zoom is only stored.
 */
public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean pinchZoom;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarData data = getData();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (minX > maxX) return;
        float half = data.getBarWidth() / 2f;
        float left = minX - half, right = maxX + half;
        float labelHeight = 16 * dp;
        float top = 8 * dp, bottom = getHeight() - labelHeight;
        float plotWidth = getWidth() - 16 * dp;
        if (plotWidth <= 0 || bottom <= top) return;
        float perX = plotWidth / (right - left);
        float perY = maxY > 0 ? (bottom - top) / maxY : 0f;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry entry = set.getEntries().get(i);
                float x0 = 8 * dp + (entry.getX() - half - left) * perX;
                float x1 = 8 * dp + (entry.getX() + half - left) * perX;
                // Negative values get no bar here, whereas the library draws them below zero.
                float y = bottom - Math.max(0f, entry.getY()) * perY;
                paint.setColor(set.getColor(i));
                canvas.drawRect(x0, y, x1, bottom, paint);
                paint.setColor(Color.DKGRAY);
                if (data.isDrawValuesEnabled()) {
                    canvas.drawText(data.getValueFormatter().getFormattedValue(entry.getY()),
                            (x0 + x1) / 2f, y - 2 * dp, paint);
                }
                if (xAxis.isEnabled()) {
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX()),
                            (x0 + x1) / 2f, getHeight() - 4 * dp, paint);
                }
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
