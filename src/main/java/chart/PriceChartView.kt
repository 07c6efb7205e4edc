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
import h1.m0_2
import java.math.BigDecimal
import money.Currencies
import money.Money
import presentation.util.AmountFormatter
import presentation.util.AndroidUtil

/**
 * A widget that presents a chart.
 */
@SuppressLint("ViewConstructor")
class PriceChartView(context: Context, private val chartConfig: ChartConfig) : te.d_2(context), af.d_2 {

    companion object {
        /**
         * Fallback for a missing rightGap or point count.
         */
        const val INITIAL_VALUE = 0
    }

    var range: ChartRange? = null
    /**
     * A null ChartData hashes to 0, so repeated null calls are skipped like equal data.
     */
    private var lastDataHashCode: Int = -1
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy, so it is built only when showSelectionTracker is set.
     */
    private val selectionTrackerRendererHolder by lazy {
        ne.c_2(this, animator, viewPortHandler)
    }
    private val selectionTrackerRenderer: ne.c_2 get() = selectionTrackerRendererHolder

    /**
     * Must be assigned before any selection or gesture event, since reading an unset lateinit
     * throws.
     */
    lateinit var onDataPointHighlightedListener: (DataPoint?) -> Unit
    var lowestValue: Money? = null
    var highestValue: Money? = null
    var savedHighlightIndex: Int? = null

    init {
        F0 = true

        post(te.a_2(this))

        setScaleEnabled(false)

        setOnChartValueSelectedListener(this)

        axisLeft.o = false
        axisLeft.q = false
        axisLeft.p = false
        axisRight.o = false
        axisRight.q = false
        axisRight.p = false
        xAxis.o = false
        xAxis.q = false
        xAxis.p = false
        description.a = false
        legend.a = false

        setDragEnabled(chartConfig.isTouchEnabled)
        setTouchEnabled(chartConfig.isTouchEnabled)

        // Without touch, ChartGestureListener is never attached and its highlight clearing never
        // runs.
        if (chartConfig.isTouchEnabled) {
            setOnChartGestureListener(ChartGestureListener(this))
        }

        if (chartConfig.showSelectionTracker) {
            renderer = selectionTrackerRenderer
        }
        if (chartConfig.showLowestAndHighestValues) {
            setRendererRightYAxis(LimitLineRenderer(u, W, z0))
        }
    }

    override fun b(entry: ve.f_2, highlight: xe.b_2) {
        // Entries built in setChartData always carry a DataPoint as their third argument, so this
        // cast holds for them.
        onDataPointHighlightedListener(entry.c as DataPoint)
    }

    override fun c() {
        onDataPointHighlightedListener(null)
    }

    fun setChartData(chartData: ChartData?) {
        val incomingHash = chartData.hashCode()
        val lastHash = lastDataHashCode

        // Data with an equal hash is treated as unchanged and nothing is redrawn.
        if (incomingHash == lastHash) {
            return
        }

        lastDataHashCode = incomingHash

        xAxis.u = (chartData?.rightGap ?: INITIAL_VALUE).toFloat()

        // No points gives the two flat placeholder entries; otherwise x is the point's index, not
        // its time.
        val data = if (chartData?.dataPoints.isNullOrEmpty())
            getEmptyChartData()
        else
            chartData?.dataPoints?.mapIndexed { index, dataPoint ->
                ve.f_2(
                    index.toFloat(),
                    dataPoint.main.close.amount.toFloat(),
                    dataPoint
                )
            }.orEmpty()

        val colors = if (chartData?.dataPoints.isNullOrEmpty()) {
            Pair(R.color.chart_no_data, R.drawable.fade_chart_no_data)
        } else {
            val dataPoints = chartData?.dataPoints.orEmpty()
            when (chartConfig.displayMode) {
                ChartDisplayMode.PRICE_CHANGE -> {
                    // The sign of last close minus first close picks the colour. For example,
                    // 10.00 then 9.50 gives -0.50, which is down; a zero difference is also down.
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

        val chartColor = b3.a_2.d_2.a(context, colors.first)
        val gradientDrawable = b3.a_2.c_2.b(context, colors.second)

        // Taken from each point's lowest and highest, not its close, so the lines can sit outside
        // the drawn line. With no points both are null.
        this.lowestValue = chartData?.dataPoints?.minWithOrNull { a, b ->
            a.main.lowest.compareAmount(b.main.lowest)
        }?.main?.lowest
        this.highestValue = chartData?.dataPoints?.maxWithOrNull { a, b ->
            a.main.highest.compareAmount(b.main.highest)
        }?.main?.highest

        // Reuses the existing first dataset and keeps the styling set below, replacing only its
        // entries, colour and gradient.
        if (this.data?.c()?.run { this > 0 } == true) {
            this.data.b(0)
                .apply {
                    this as ve.h_2
                    o = data
                    f0()
                    // The colour list may be null; after clearing it holds exactly one colour.
                    if (a == null) {
                        a = ArrayList()
                    }
                    a!!.clear()
                    a!!.add(chartColor)
                    z = gradientDrawable
                    f0()
                }
            this.data.a()
            h()
        } else {
            this.data =
                ve.g_2(
                    ve.h_2(data).apply {
                        k = false
                        B = cf.f_2.c(1.3f)
                        K = false
                        j = false
                        v = false
                        t = if (AndroidUtil.useDarkTheme(context)) -1 else Color.BLACK
                        w = cf.f_2.c(.7f)
                        x = DashPathEffect(floatArrayOf(7.0f, 2f), 0.0f)
                        D = 1
                        if (a == null) {
                            a = ArrayList()
                        }
                        a!!.clear()
                        a!!.add(chartColor)
                        C = true
                        J = m0_2(4, this@PriceChartView)
                        z = gradientDrawable
                    }.let {
                        listOf(it)
                    }
                )
        }

        invalidate()

        // range is saved only when this condition holds. A new range with 2 or fewer points leaves
        // it unchanged, so a fuller load of that range later still animates.
        if (range != chartData?.chartRange && (chartData?.dataPoints?.size
                ?: INITIAL_VALUE) > 2
        ) {
            if (chartConfig.animateX) {
                v.animateX(250)
            }
            range = chartData?.chartRange
        }

        // Runs last because it reads the lowestValue and highestValue set above.
        updateLimitLines()
    }

    /**
     * Two points at y=5 share one zero-GBP DataPoint and give a flat line from x=0 to x=1. They
     * never feed lowestValue or highestValue.
     */
    private fun getEmptyChartData(): List<ve.f_2> {
        val zeroMoney = Money("0", Currencies.GBP)
        val localDateTime = gr.d_2.u()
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
        return listOf(ve.f_2(0f, 5f, dataPoint), ve.f_2(1f, 5f, dataPoint))
    }

    /**
     * Lines are cleared before the null checks, so a missing extreme leaves the axis with no stale
     * lines.
     */
    fun updateLimitLines() {
        if (!chartConfig.showLowestAndHighestValues) {
            return
        }
        axisRight.r.clear()

        val maxValue = highestValue ?: return
        val minValue = lowestValue ?: return

        val color = b3.a_2.d_2.a(context, R.color.neutralBase)

        // min
        ue.g_2(
            minValue.amount.toFloat(),
            AmountFormatter.format(
                minValue,
                null
            )
        ).apply limitLine@{
            h = b3.a_2.d_2.a(context, android.R.color.transparent)
            d = cf.f_2.c(11f)
            k = 4
            e = color
            axisRight.r.apply {
                add(this@limitLine)
                if (size > 6) {
                    Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?")
                }
            }
        }
        // max
        ue.g_2(
            maxValue.amount.toFloat(),
            AmountFormatter.format(
                maxValue,
                null
            )
        ).apply limitLine@{
            h = b3.a_2.d_2.a(context, android.R.color.transparent)
            k = 3
            d = cf.f_2.c(11f)
            e = color
            axisRight.r.apply {
                add(this@limitLine)
                if (size > 6) {
                    Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?")
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setOnUserInteractionListener(listener: (Boolean) -> Unit) {
        setOnTouchListener(UserInteractionTouchListener(this, listener))
    }
}
