package presentation.util

object PercentFormatter {
    /**
     * Formats a percentage value (given with or without its percent sign) without the percent sign; showSign puts a plus before positive values.
     */
    fun format(percent: String, showSign: Boolean = false, precision: Int = 2): String {
        val formatted = percent.removeSuffix("%").formatDecimal(integer = precision)
        return if (showSign && formatted.isNotEmpty() && !formatted.startsWith("-")) "+$formatted" else formatted
    }

    /** A computed percentage (a number's text) as shown, with its percent sign: 7.2113 to precision 3 as "7.211%". */
    fun formatNumber(number: String, showSign: Boolean = false, precision: Int = 2): String = format(number, showSign, precision) + "%"
}
