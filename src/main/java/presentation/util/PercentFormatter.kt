package presentation.util

object PercentFormatter {
    /**
     * Formats a percentage value without the percent sign; showSign puts a plus before positive values.
     */
    fun format(percent: String, showSign: Boolean = false, precision: Int = 2): String {
        val formatted = percent.formatDecimal(integer = precision)
        return if (showSign && formatted.isNotEmpty() && !formatted.startsWith("-")) "+$formatted" else formatted
    }
}
