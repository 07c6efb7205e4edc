/*
 * Reacts only to the start and end of a touch gesture on a PriceChartView, and every other
 * callback is empty. When a gesture starts, the right-axis limit lines are removed, so they stay
 * hidden while the user drags. When it ends, the selection is cleared, the owner is told nothing
 * is selected, and the limit lines are rebuilt from the stored extremes. PriceChartView installs
 * this only when touch is enabled in its config.
 */
package chart

import android.view.MotionEvent
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * A class that implements the [af.c_2] interface. This class handles touch interaction of
 * the user with the drawing surface of [PriceChartView]
 */
class ChartGestureListener(
    private val chart: PriceChartView
) : OnChartGestureListener {

    override fun onChartLongPressed(event: MotionEvent) {}

    override fun onChartDoubleTapped(event: MotionEvent) {}

    override fun onChartSingleTapped(event: MotionEvent) {}

    override fun onChartScale(event: MotionEvent, scaleX: Float, scaleY: Float) {}

    override fun onChartGestureEnd(
        event: MotionEvent,
        lastPerformedGesture: ChartTouchListener.ChartGesture
    ) {
        // onDataPointHighlightedListener is lateinit, so this throws if the owner never assigned
        // it. Clearing runs in order: notify with null, drop the highlight, forget the last
        // highlight, then redraw.
        chart.onDataPointHighlightedListener(null)
        chart.highlightValues(null)
        chart.setLastHighlighted(null)
        chart.invalidate()
        // Does nothing when the config disables extreme labels or when no extremes were recorded.
        chart.updateLimitLines()
    }

    override fun onChartGestureStart(
        event: MotionEvent,
        lastPerformedGesture: ChartTouchListener.ChartGesture
    ) {
        // Runs whether or not the config ever draws limit lines.
        chart.axisRight.removeAllLimitLines()
    }

    override fun onChartTranslate(event: MotionEvent, dX: Float, dY: Float) {}

    override fun onChartFling(
        event: MotionEvent,
        secondEvent: MotionEvent, velocityX: Float, velocityY: Float
    ) {}

}
