// Stand-in for MPAndroidChart (not served by the package registry): only what the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the first data set as a line (with its fill) and the highlighted value as a vertical line. */
public class LineChartRenderer {
    protected final LineChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    public void drawData(Canvas c) {
        if (mChart.getData() == null || mChart.getData().getDataSetCount() == 0) return;
        // Only set 0 is drawn, as straight segments whatever its mode and without circles;
        // MPAndroidChart draws each visible set by its mode.
        LineDataSet set = mChart.getData().getDataSetByIndex(0);
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
        if (count < 1) return;
        Path path = new Path();
        float[] pt = new float[2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pt[0] = e.getX();
            pt[1] = e.getY();
            trans.pointValuesToPixel(pt);
            if (i == 0) path.moveTo(pt[0], pt[1]); else path.lineTo(pt[0], pt[1]);
        }
        RectF content = mViewPortHandler.getContentRect();
        Drawable fill = set.getFillDrawable();
        if (set.isDrawFilledEnabled() && fill != null) {
            // The fill is a rectangle from the content's left edge to the last drawn point, not
            // the area under the line, and the fill formatter is never read.
            fill.setBounds((int) content.left, (int) content.top, (int) pt[0], (int) content.bottom);
            fill.draw(c);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidth());
        c.drawPath(path, mPaint);
    }

    public void drawHighlighted(Canvas c, Highlight[] indices) {
        if (indices == null || mChart.getData() == null) return;
        LineDataSet set = mChart.getData().getDataSetByIndex(0);
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight h : indices) {
            float[] pt = {h.getX(), h.getY()};
            mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pt);
            mPaint.setColor(set.getHighLightColor());
            mPaint.setStrokeWidth(set.getHighlightLineWidth());
            mPaint.setPathEffect(set.getDashPathEffectHighlight());
            c.drawLine(pt[0], content.top, pt[0], content.bottom, mPaint);
            mPaint.setPathEffect(null);
        }
    }
}
