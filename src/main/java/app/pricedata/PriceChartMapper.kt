/*
 * Converts a price chart transfer object into chart data, and maps a quote delay onto a price
 * type. The chart mapper copies the scalar settings and resolves the date format by name. It
 * builds each data point from that point's mid open, high, low and close, priced in the chart's
 * currency code. The chart range comes from the caller's argument, not from the object.
 */
package app.pricedata

import app.model.QuoteDelay
import chart2.ChartData
import chart2.ChartDateFormat
import chart2.DataPoint
import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import com.bralatro.mobile.android.invest.data.api.model.PriceChartDTO
import chart.ChartDate
import link.PriceType
import money.Money
import app.core.toCurrency

/**
 * The date format matches an enum name ignoring case, so "DateTime" resolves to DATETIME; an
 * unknown name also falls back to DATETIME.
 */
fun PriceChartDTO.toPriceChart(chartRangeId: ChartRange): ChartData = ChartData(
    rightGap = rightGap?.toInt(),
    currency = currencyCode.toCurrency(),
    numberOfDecimals = numberOfDecimals.toInt(),
    dateFormat = ChartDateFormat.entries.find { it.name.lowercase() == dateFormat.lowercase() } ?: ChartDateFormat.DATETIME,

    // A chart is only drawn from two or more points
    dataPoints = dataPoints.takeIf { it.size >= 2 }?.map { point ->
        DataPoint(
            date = ChartDate.parse(point.date),
            main = DataPoint.Range(
                open = Money(point.mid.open, currencyCode),
                highest = Money(point.mid.high, currencyCode),
                lowest = Money(point.mid.low, currencyCode),
                close = Money(point.mid.close, currencyCode)
            ),
            null,
            null
        )
    } ?: emptyList(),

    chartRange = chartRangeId
)

/**
 * A when used as an expression must be exhaustive, so adding a QuoteDelay value stops this from
 * compiling until it is mapped.
 */
fun QuoteDelay.toDataSourceType() = when (this) {
    QuoteDelay.LIVE -> PriceType.LIVE
    QuoteDelay.DELAYED -> PriceType.DELAYED
}
