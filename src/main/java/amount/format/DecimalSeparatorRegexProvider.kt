package amount.format

class DecimalSeparatorRegexProvider(private val formatter: AmountInputFormatter) : () -> Regex {
    /**
     * Rebuilt on each call from the formatter's number format. For example, with '.' as the
     * separator, it matches ',' in "1,234.5".
     */
    override fun invoke(): Regex {
        // Build a regex that matches all characters except digits (0-9) and the decimal separator
        val decimalSeparator = formatter.numberFormat.decimalFormatSymbols.decimalSeparator
        val regex = "[^\\d$decimalSeparator]"
        return Regex(regex)
    }
}
