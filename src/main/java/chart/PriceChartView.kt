/*
 * Shows a bare price line on an MPAndroidChart LineChart, with axes, grid, labels, legend and
 * description hidden, scaling off, and further features toggled by ChartConfig. setChartData maps
 * ChartData into index-positioned entries and picks line colour and fill gradient from the price
 * direction or display mode. It also records the lowest and highest values, then either updates
 * the existing data set in place or builds a styled one on first use. updateLimitLines turns those
 * extremes into right-axis labels, and ChartGestureListener hides and restores them around
 * gestures. Selections reach the owner through onDataPointHighlightedListener.
 */
package chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Handler
import android.os.Looper
import android.util.Log
import chart2.ChartData
import chart2.DataPoint
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Utils
import java.math.BigDecimal
import money.Currencies
import money.Money
import presentation.util.AmountFormatter
import presentation.util.AndroidUtil

/**
 * A widget that presents a chart.
 */
@SuppressLint("ViewConstructor")
class PriceChartView(context: Context, private val chartConfig: ChartConfig) : LineChart(context), OnChartValueSelectedListener {

    companion object {
        /**
         * Zero fallback for a missing right gap and a missing point count.
         */
        const val INITIAL_VALUE = 0
    }

    var range: ChartRange? = null
    /**
     * Compared with the incoming data's hashCode to skip repeat updates. It starts at -1 so the
     * first call normally proceeds; a null ChartData hashes to 0.
     */
    private var lastDataHashCode: Int = -1
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created on first access, which happens only in init when showSelectionTracker is set.
     */
    private val selectionTrackerRendererHolder by lazy {
        LineChartRenderer(this, animator, viewPortHandler)
    }
    private val selectionTrackerRenderer: LineChartRenderer get() = selectionTrackerRendererHolder

    lateinit var onDataPointHighlightedListener: (DataPoint?) -> Unit
    /**
     * Both extremes are written by setChartData and read by updateLimitLines. They are null when
     * there are no points.
     */
    var lowestValue: Money? = null
    var highestValue: Money? = null
    var savedHighlightIndex: Int? = null

    init {
        // Refits the y-range to the visible entries, so the line fills the height.
        isAutoScaleMinMaxEnabled = true

        // Queues one redraw on the view's message queue after construction.
        post { invalidate() }

        setScaleEnabled(false)

        setOnChartValueSelectedListener(this)

        axisLeft.setDrawGridLines(false)
        axisLeft.setDrawLabels(false)
        axisLeft.setDrawAxisLine(false)
        axisRight.setDrawGridLines(false)
        axisRight.setDrawLabels(false)
        axisRight.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(false)
        xAxis.setDrawAxisLine(false)
        description.isEnabled = false
        legend.isEnabled = false

        // Dragging and touch follow the same flag, so a non-touch chart ignores all gestures.
        setDragEnabled(chartConfig.isTouchEnabled)
        setTouchEnabled(chartConfig.isTouchEnabled)

        if (chartConfig.isTouchEnabled) {
            setOnChartGestureListener(ChartGestureListener(this))
        }

        if (chartConfig.showSelectionTracker) {
            renderer = selectionTrackerRenderer
        }
        if (chartConfig.showLowestAndHighestValues) {
            // The right-axis renderer is replaced only when min/max labels are wanted.
            setRendererRightYAxis(LimitLineRenderer(viewPortHandler, axisRight, getTransformer(YAxis.AxisDependency.RIGHT)))
        }
    }

    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        // The cast relies on every entry carrying a DataPoint, which both setChartData paths
        // provide, including the empty placeholder.
        onDataPointHighlightedListener(entry.data as DataPoint)
    }

    override fun onNothingSelected() {
        onDataPointHighlightedListener(null)
    }

    fun setChartData(chartData: ChartData?) {
        val incomingHash = chartData.hashCode()
        val lastHash = lastDataHashCode

        // Equal hash codes count as the same data, so colours, extremes and limit lines are also
        // left untouched.
        if (incomingHash == lastHash) {
            return
        }

        lastDataHashCode = incomingHash

        // Extra x-axis space after the last entry: the data's rightGap, or 0 when the data is
        // null.
        xAxis.spaceMax = (chartData?.rightGap ?: INITIAL_VALUE).toFloat()

        // Null or empty points give a flat two-point placeholder. Otherwise x is the list index,
        // so points are evenly spaced whatever their times, and y is the close amount.
        val data = if (chartData?.dataPoints.isNullOrEmpty())
            getEmptyChartData()
        else
            chartData?.dataPoints?.mapIndexed { index, dataPoint ->
                Entry(
                    index.toFloat(),
                    dataPoint.main.close.amount.toFloat(),
                    dataPoint
                )
            }.orEmpty()

        // The pair holds a colour resource and a fade drawable. Example: first close 100, last
        // close 95 gives diff -5, so price_down. Equal closes also give price_down, because only
        // signum 1 counts as up.
        val colors = if (chartData?.dataPoints.isNullOrEmpty()) {
            Pair(R.color.chart_no_data, R.drawable.fade_chart_no_data)
        } else {
            val dataPoints = chartData?.dataPoints.orEmpty()
            when (chartConfig.displayMode) {
                ChartDisplayMode.PRICE_CHANGE -> {
                    val first = BigDecimal(dataPoints.first().main.close.amount)
                    val last = BigDecimal(dataPoints.last().main.close.amount)
                    val diff = last.subtract(first)

                    when {
                        diff.signum() == 1 -> Pair(R.color.price_up, R.drawable.fade_price_up)
                        else -> Pair(R.color.price_down, R.drawable.fade_price_down)
                    }
                }
                ChartDisplayMode.ALWAYS_POSITIVE -> {
                    Pair(R.color.chart_performance, R.drawable.fade_chart_performance)
                }
            }
        }

        val chartColor = ContextCompat.getColor(context, colors.first)
        val gradientDrawable = ContextCompat.getDrawable(context, colors.second)

        // Compares every point's lowest and highest with compareAmount. A null or empty list
        // leaves both extremes null, which later suppresses the limit lines.
        this.lowestValue = chartData?.dataPoints?.minWithOrNull { a, b ->
            a.main.lowest.compareAmount(b.main.lowest)
        }?.main?.lowest
        this.highestValue = chartData?.dataPoints?.maxWithOrNull { a, b ->
            a.main.highest.compareAmount(b.main.highest)
        }?.main?.highest

        // Once a data set exists, its values, colour and fill are swapped in place, so the styling
        // set below is kept.
        if (this.data?.dataSetCount?.run { this > 0 } == true) {
            this.data.getDataSetByIndex(0)
                .apply {
                    this as LineDataSet
                    values = data
                    notifyDataSetChanged()
                    // A single colour in the list draws the whole line in that colour.
                    if (this.colors == null) {
                        this.colors = ArrayList()
                    }
                    this.colors!!.clear()
                    this.colors!!.add(chartColor)
                    fillDrawable = gradientDrawable
                    notifyDataSetChanged()
                }
            this.data.notifyDataChanged()
            // Tells the chart to recompute its ranges from the changed data.
            notifyDataSetChanged()
        } else {
            // First data set: no value text, circles or icons, a thin line, and a vertical-only
            // dashed highlight.
            this.data =
                LineData(
                    LineDataSet(data, null).apply {
                        setDrawValues(false)
                        lineWidth = Utils.convertDpToPixel(1.3f)
                        setDrawCircles(false)
                        setDrawIcons(false)
                        setDrawHorizontalHighlightIndicator(false)
                        // -1 is opaque white as an ARGB int, so the highlight is white on the dark
                        // theme and black otherwise.
                        highLightColor = if (AndroidUtil.useDarkTheme(context)) -1 else Color.BLACK
                        highlightLineWidth = Utils.convertDpToPixel(.7f)
                        // Dash pattern of 7 px on, 2 px off, starting at phase 0.
                        setHighlightDashPathEffect(DashPathEffect(floatArrayOf(7.0f, 2f), 0.0f))
                        mode = LineDataSet.Mode.LINEAR
                        if (this.colors == null) {
                            this.colors = ArrayList()
                        }
                        this.colors!!.clear()
                        this.colors!!.add(chartColor)
                        setDrawFilled(true)
                        // The fill reaches down to the left axis minimum, so the gradient spans
                        // from the line to the chart bottom.
                        fillFormatter = IFillFormatter { _, _ -> this@PriceChartView.axisLeft.axisMinimum }
                        fillDrawable = gradientDrawable
                    }.let {
                        listOf(it)
                    }
                )
        }

        invalidate()

        // Animates only when the range changed and there are more than 2 points. range is stored
        // only then, so a range switch arriving with 2 or fewer points is still treated as new on
        // the next call.
        if (range != chartData?.chartRange && (chartData?.dataPoints?.size
                ?: INITIAL_VALUE) > 2
        ) {
            if (chartConfig.animateX) {
                animator.animateX(250)
            }
            range = chartData?.chartRange
        }

        // Limit lines are rebuilt last, from the extremes just computed.
        updateLimitLines()
    }

    /**
     * Builds two entries at y=5 that share one zero-valued GBP DataPoint with null optional
     * fields. Autoscale then draws them as a flat line.
     */
    private fun getEmptyChartData(): List<Entry> {
        val zeroMoney = Money("0", Currencies.GBP)
        val localDateTime = ChartDate.now()
        val dataPointRange = DataPoint.Range(
            zeroMoney,
            zeroMoney,
            zeroMoney,
            zeroMoney
        )
        val dataPoint = DataPoint(
            localDateTime,
            dataPointRange,
            null,
            null
        )
        return listOf(Entry(0f, 5f, dataPoint), Entry(1f, 5f, dataPoint))
    }

    fun updateLimitLines() {
        if (!chartConfig.showLowestAndHighestValues) {
            return
        }
        // Clearing happens before the null checks, so stale labels vanish even when no extremes
        // exist.
        axisRight.removeAllLimitLines()

        val maxValue = highestValue ?: return
        val minValue = lowestValue ?: return

        val color = ContextCompat.getColor(context, R.color.neutralBase)

        // min
        LimitLine(
            minValue.amount.toFloat(),
            AmountFormatter.format(
                minValue,
                null
            )
        ).apply limitLine@{
            // A transparent line leaves only the formatted amount text visible. The lowest value
            // is placed bottom-right and the highest top-right.
            lineColor = ContextCompat.getColor(context, android.R.color.transparent)
            textSize = Utils.convertDpToPixel(11f)
            labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
            textColor = color
            axisRight.limitLines.apply {
                add(this@limitLine)
                // Right after the clear, this method adds only two lines, so the count passes 6
                // only if other code adds limit lines to this axis.
                if (size > 6) {
                    Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?")
                }
            }
        }
        // max
        LimitLine(
            maxValue.amount.toFloat(),
            AmountFormatter.format(
                maxValue,
                null
            )
        ).apply limitLine@{
            lineColor = ContextCompat.getColor(context, android.R.color.transparent)
            labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            textSize = Utils.convertDpToPixel(11f)
            textColor = color
            axisRight.limitLines.apply {
                add(this@limitLine)
                if (size > 6) {
                    Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?")
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setOnUserInteractionListener(listener: (Boolean) -> Unit) {
        // Replaces any earlier View touch listener with one built from this chart and the
        // callback.
        setOnTouchListener(UserInteractionTouchListener(this, listener))
    }
}
