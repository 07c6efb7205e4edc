/*
 * Converts valuation history into chart data and formats amount strings as pounds.
 */
package app.valuation.history

import app.valuation.ValuationHistory
import chart2.ChartData
import chart2.ChartDateFormat
import chart2.ChartRanges
import chart2.DataPoint
import money.Currencies
import money.Money
import presentation.util.AmountFormatter

object ValuationHistoryUiMapper {

    /**
     * Text that is null or not numeric is not formatted. It returns the GBP symbol plus the raw
     * text, so null gives the symbol alone.
     */
    fun String?.formatAmount(): String = if (this?.toBigDecimalOrNull() == null) {
        Currencies.GBP.symbol + (this ?: "")
    } else {
        // Numeric text is wrapped as a GBP Money value and formatted by AmountFormatter.
        AmountFormatter.format(Money(this ?: "0", Currencies.GBP), null)
    }

    fun ValuationHistory.toValuationHistory(): ChartData {
        // An empty values list falls back to GBP.
        val currency = this.values.firstOrNull()?.total?.currency ?: Currencies.GBP
        // Each date has one value per series, so that value fills all four slots of its Range.
        // Total goes to main, cash to extra1 and positions to extra2.
        val values = this.values.map { value ->
            DataPoint(
                date = value.date,
                main = DataPoint.Range(value.total, value.total, value.total, value.total),
                extra1 = DataPoint.Range(value.cash, value.cash, value.cash, value.cash),
                extra2 = DataPoint.Range(value.positions, value.positions, value.positions, value.positions)


            )
        }
        // The chart uses date labels and the five-year range preset.
        return ChartData(0, currency, 2, ChartDateFormat.DATE, values, ChartRanges.fiveYears)
    }
}
