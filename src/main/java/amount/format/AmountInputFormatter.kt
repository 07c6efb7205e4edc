/*
 * Turns raw amount input into a grouped display string using the default locale's currency
 * pattern, with the currency symbol removed. normalizeText filters characters by inputMode,
 * keeping the decimal separator only when numDecimals is above zero. formatNumber then groups the
 * integer part and appends the fraction cut to maxFractionDigits. inputMode must be set before
 * normalizeText runs.
 */
package amount.format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.min

class AmountInputFormatter(placeholder: Int = 0) {
    lateinit var inputMode: DecimalScale
    /**
     * With the default of 0, formatNumber keeps the separator but drops every fraction digit:
     * "12.34" becomes "12.".
     */
    var maxFractionDigits = 0

    // Keeps digits and the decimal separator only
    val plainRegex: Lazy<Regex>

    // Keeps digits only
    val groupingRegex: Lazy<Regex>
    val currencySymbol: String?
    lateinit var numberFormat: DecimalFormat

    init {
        val locale = Locale.getDefault()
        // The separator is placed inside the character class, so every other non-digit is removed.
        plainRegex = lazy { Regex("[^\\d${numberFormat.decimalFormatSymbols.decimalSeparator}]") }
        groupingRegex = lazy { Regex("\\D") }
        currencySymbol = DecimalFormatSymbols.getInstance(locale).currencySymbol
        val currencyFormat = NumberFormat.getCurrencyInstance(locale) as DecimalFormat
        numberFormat = DecimalFormat(currencyFormat.toPattern())
        // Lets a whole number format without trailing zero fraction digits.
        numberFormat.minimumFractionDigits = 0
    }

    fun normalizeText(text: String): String {
        return try {
            when (inputMode.numDecimals > 0) {
                true -> plainRegex.value.replace(text, "")
                // Without decimals, everything from the separator on is cut first, then the
                // remaining non-digits are removed.
                false -> groupingRegex.value.replace(integerPart(text), "")
            }.let(::formatNumber)
        } catch (e: Throwable) {
            // Any failure, including an unset inputMode, returns the input unchanged.
            text
        }
    }

    fun formatNumber(text: String): String {
        if (text.isBlank()) return text
        // An integer part that does not parse, such as an empty one, is formatted as 0.
        val grouping = numberFormat.format(
            integerPart(text).toBigIntegerOrNull() ?: 0
        ).replace(currencySymbol ?: "", "").trim()
        val decimalSeparator = numberFormat.decimalFormatSymbols.decimalSeparator
        // Fraction part without leading non-digits, cut to maxFractionDigits
        val tail =
            text.split(decimalSeparator)
                .getOrNull(1)
                ?.dropWhile { !it.isDigit() }
                ?.let { digitsOnly -> digitsOnly.substring(0, min(digitsOnly.length, maxFractionDigits)) }
                ?.let { "$decimalSeparator$it" }
        return "$grouping${tail.orEmpty()}"
    }

    /**
     * A separator at index 0 is ignored, so ".5" is returned whole and formatNumber turns it into
     * 0 plus ".5" cut to maxFractionDigits.
     */
    fun integerPart(text: String): String =
        text
            .indexOf(
                char = numberFormat.decimalFormatSymbols.decimalSeparator,
            )
            .takeIf { it > 0 }
            .let { partEnd ->
                text.substring(
                    startIndex = 0,
                    endIndex = partEnd ?: text.length,
                )
            }

    // Unparseable text falls back to the Int 0, which never equals 0.0
    fun stripGrouping(text: String): String =
        if ((text.toDoubleOrNull() ?: 0) == 0.0) "" else {
            val groupingSymbol = numberFormat.decimalFormatSymbols.groupingSeparator
            Regex("[${groupingSymbol}]").replace(text, "")
        }
}
