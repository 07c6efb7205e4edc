/*
 * Turns a dynamic property's raw string value into display text according to its declared format.
 * The property's currency code and decimal count are used where the format needs them. Date and
 * large-price values that cannot be parsed throw instead of falling back to a placeholder.
 */
package nortefen.ui

import app.core.currencySymbol
import app.core.toCurrency
import app.nortefen.model.DynamicValueType
import app.skeleton.blankText
import app.skeleton.shimmer
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.sign
import money.Money
import org.threeten.bp.Instant
import presentation.util.formatAmount
import presentation.util.formatDate
import presentation.util.formatDateTime
import presentation.util.formatDecimal
import presentation.util.formatDisplay
import presentation.util.suffixes
import presentation.util.updateIf

fun DynamicProperty.formatValue(): String {
    val currency = currencyCode
    val decimals = numberOfDecimals
    return when (format) {
        DynamicValueType.STRING -> value
        DynamicValueType.UNKNOWN -> "-"
        DynamicValueType.HIDDEN -> blankText
        DynamicValueType.BOOLEAN -> if (value.toBoolean()) "Yes" else "No"
        DynamicValueType.NUMBER -> formatDecimal(value, decimals)
        DynamicValueType.AMOUNT -> formatDecimal(value)
        DynamicValueType.PRICE_WITH_PERCENTAGE,
        DynamicValueType.PRICE,
        DynamicValueType.CURRENCY -> {
            // A money amount needs both a non-empty value and a currency code; if either is
            // missing, a dash is shown.
            if (value.isNotEmpty() && currency != null) {
                formatAmount(
                    Money(value, currency),
                    decimals
                ).orEmpty().updateIf({
                    // Only PRICE_WITH_PERCENTAGE with at least one additional value appends the
                    // first one, formatted, on a new line in parentheses.
                    this@formatValue.format == DynamicValueType.PRICE_WITH_PERCENTAGE && this@formatValue.additionalValues?.isNotEmpty() == true
                }) {
                    val percentString = this@formatValue.additionalValues?.firstOrNull()?.let {
                        formatDisplay(it)
                    }
                    "$this\n($percentString)"
                }
            } else {
                "-"
            }
        }
        // Instant.parse accepts only ISO-8601 instant text and throws DateTimeParseException on
        // anything else.
        DynamicValueType.DATE -> formatDate(Instant.parse(value))
        DynamicValueType.DATETIME -> formatDateTime(Instant.parse(value))
        DynamicValueType.PERCENTAGE -> "${formatDecimal(value, decimals)}%"
        DynamicValueType.PRICE_LARGE -> {
            val prefix = if (currency != null) currencySymbol(toCurrency(currency)) else ""
            val amount = value.toFloat()
            val decs = decimals ?: 2
            // floorEntry picks the largest suffix key at or below the truncated absolute amount,
            // and the !! throws if there is none. For example, -500 is not scaled and prints as
            // -500.00 before its suffix when decimals is null.
            val entry = suffixes.floorEntry(abs(amount).toLong())!!
            val (divideBy, suffix) = entry
            // Values above 999 are scaled down by the matching suffix divisor, keeping the sign
            val scaled = if (abs(amount) > 999) abs(amount) / divideBy * sign(amount) else abs(amount) * sign(amount)
            "$prefix${scaled.toBigDecimal().setScale(decs, RoundingMode.HALF_EVEN)}$suffix"
        }
    }
}
