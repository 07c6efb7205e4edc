// Stand-in for MPAndroidChart (not served by the package registry): only what the app calls.
// Draws the first data set as a line, the highlighted value and the right axis's limit lines;
// a touch or drag highlights the nearest entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Extends View and has only a Context constructor, so it can't be inflated from layout XML.
 * MPAndroidChart's LineChart is a ViewGroup and also has an attribute-set constructor.
 */
public class LineChart extends View {
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final ChartAnimator mAnimator = new ChartAnimator(a -> postInvalidate());
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private LineChartRenderer mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    private YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
    private LineData mData;
    private Highlight[] mIndicesToHighlight;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private boolean mTouchEnabled = true, mDragEnabled = true, mScaleEnabled = true, mAutoScaleMinMaxEnabled;

    public LineChart(Context context) {
        super(context);
    }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public LineData getData() { return mData; }
    public void setData(LineData data) { mData = data; notifyDataSetChanged(); }
    public LineChartRenderer getRenderer() { return mRenderer; }
    public void setRenderer(LineChartRenderer renderer) { mRenderer = renderer; }
    public void setRendererRightYAxis(YAxisRenderer renderer) { mAxisRendererRight = renderer; }
    public boolean isAutoScaleMinMaxEnabled() { return mAutoScaleMinMaxEnabled; }
    public void setAutoScaleMinMaxEnabled(boolean enabled) { mAutoScaleMinMaxEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /**
     * Changes the highlights that get drawn, whereas the library's setLastHighlighted only tells
     * its touch listener the last highlight.
     */
    public void setLastHighlighted(Highlight[] highs) {
        mIndicesToHighlight = highs;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    /** Recomputes the value ranges the transformers map from. */
    public void notifyDataSetChanged() {
        // Ranges come only from the first data set and the right axis's limit lines. The library
        // spans every data set and adds each axis's top and bottom space.
        if (mData == null || mData.getDataSetCount() == 0) return;
        LineDataSet set = mData.getDataSetByIndex(0);
        float yMin = set.getYMin(), yMax = set.getYMax();
        for (com.github.mikephil.charting.components.LimitLine l : mAxisRight.getLimitLines()) {
            yMin = Math.min(yMin, l.getLimit());
            yMax = Math.max(yMax, l.getLimit());
        }
        float xRange = set.getXMax() - set.getXMin() + mXAxis.getSpaceMax();
        mAxisLeft.mAxisMinimum = yMin;
        mLeftAxisTransformer.prepareMatrixValuePx(set.getXMin(), xRange, yMax - yMin, yMin);
        mRightAxisTransformer.prepareMatrixValuePx(set.getXMin(), xRange, yMax - yMin, yMin);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        notifyDataSetChanged();
        mRenderer.drawData(canvas);
        mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        mAxisRendererRight.renderLimitLines(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getDataSetCount() == 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mGestureListener != null) mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                highlightNearest(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragEnabled) highlightNearest(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.DRAG);
                return true;
            default:
                return true;
        }
    }

    private void highlightNearest(float px) {
        LineDataSet set = mData.getDataSetByIndex(0);
        if (set.getEntryCount() == 0) return;
        float x = mLeftAxisTransformer.pixelToValueX(px);
        // Picks the index as x minus the first x, rounded. This matches the library's
        // nearest-entry search only when entries are one x unit apart.
        int index = Math.max(0, Math.min(set.getEntryCount() - 1, Math.round(x - set.getXMin())));
        Entry e = set.getEntryForIndex(index);
        Highlight h = new Highlight(e.getX(), e.getY(), 0);
        highlightValues(new Highlight[] {h});
        if (mSelectionListener != null) mSelectionListener.onValueSelected(e, h);
    }
}
