// Stand-in for EazeGraph's PieChart (EazeGraph is not served by Maven Central; the chart is a
// renderer, so a plain stand-in, see the README): a View that keeps its slices, which a test reads
// through getData(), and draws them as a ring of coloured arcs.
package org.eazegraph.lib.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.eazegraph.lib.models.PieModel;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {
    private final List<PieModel> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** A null slice is left out. */
    public void addPieSlice(PieModel slice) {
        if (slice == null) return;
        slices.add(slice);
        invalidate();
    }

    public void clearChart() {
        slices.clear();
        invalidate();
    }

    public List<PieModel> getData() {
        return new ArrayList<>(slices);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0f;
        for (PieModel slice : slices) total += Math.max(0f, slice.getValue());
        if (total <= 0f) return;
        float ring = Math.min(getWidth(), getHeight()) / 6f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - ring / 2f;
        if (radius <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF box = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(ring);
        float angle = 270f;
        for (PieModel slice : slices) {
            float sweep = 360f * Math.max(0f, slice.getValue()) / total;
            paint.setColor(slice.getColor());
            canvas.drawArc(box, angle, sweep, false, paint);
            angle += sweep;
        }
    }
}
