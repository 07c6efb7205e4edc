package chart

import android.view.MotionEvent

/**
 * A class that implements the [af.c_2] interface. This class handles touch interaction of
 * the user with the drawing surface of [PriceChartView]
 */
class ChartGestureListener(
    private val chart: PriceChartView
) : af.c_2 {

    override fun a(event: MotionEvent) {}

    override fun b(event: MotionEvent) {}

    override fun c(event: MotionEvent) {}

    override fun d(event: MotionEvent) {}

    /**
     * Sends null to the listener, drops the highlight and redraws, then rebuilds the limit lines
     * that f clears.
     */
    override fun e(
        event: MotionEvent,
        lastPerformedGesture: af.b_2.a_2
    ) {
        chart.onDataPointHighlightedListener(null)
        chart.B = null
        chart.setLastHighlighted(null)
        chart.invalidate()
        chart.updateLimitLines()
    }

    override fun f(
        event: MotionEvent,
        lastPerformedGesture: af.b_2.a_2
    ) {
        // Removes the limit lines; e restores them through updateLimitLines.
        chart.axisRight.r.clear()
    }

    override fun g(event: MotionEvent) {}

    override fun h(
        event: MotionEvent,
        secondEvent: MotionEvent
    ) {}

}
