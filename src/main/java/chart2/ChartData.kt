/*
 * Holds what one chart needs: an optional right gap, the currency, a decimal count, a date format,
 * a chart range and the ordered DataPoints. Equality and hashing cover all six fields, and
 * dataPoints is compared element by element.
 */
package chart2

import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import java.util.Currency

class ChartData(
    val rightGap: Int?,
    val currency: Currency,
    val numberOfDecimals: Int,
    val dateFormat: ChartDateFormat,
    val dataPoints: List<DataPoint>,
    val chartRange: ChartRange,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartData) return false

        if (rightGap != other.rightGap) return false
        if (currency != other.currency) return false
        if (numberOfDecimals != other.numberOfDecimals) return false
        // dateFormat is compared by reference rather than with equals, so only the very same
        // instance counts as a match.
        if (dateFormat !== other.dateFormat) return false
        if (dataPoints != other.dataPoints) return false
        if (chartRange != other.chartRange) return false

        return true
    }

    override fun hashCode(): Int {
        // A null rightGap seeds the hash with 0, and each later field multiplies the running value
        // by 31 before adding its own hash.
        var result = rightGap?.hashCode() ?: 0
        result = 31 * result + currency.hashCode()
        result = 31 * result + numberOfDecimals.hashCode()
        result = 31 * result + dateFormat.hashCode()
        result = 31 * result + dataPoints.hashCode()
        result = 31 * result + chartRange.hashCode()
        return result
    }

    override fun toString(): String =
        "ChartData(rightGap=$rightGap, currency=$currency, numberOfDecimals=$numberOfDecimals, dateFormat=$dateFormat, dataPoints=$dataPoints, chartRange=$chartRange)"

}
