package chart

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Tells the listener when the user starts (true) and stops (false) touching the chart; the chart
 * still handles the touch itself.
 */
class UserInteractionTouchListener(
    private val chart: PriceChartView,
    private val listener: (Boolean) -> Unit
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> listener(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener(false)
        }
        return chart.onTouchEvent(event)
    }
}
