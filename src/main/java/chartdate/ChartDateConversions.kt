package chartdate

import chart.ChartDate

/** These epoch milliseconds as a chart date. */
fun Long.toChartDate(): ChartDate? = ChartDate.fromMillis(this)
