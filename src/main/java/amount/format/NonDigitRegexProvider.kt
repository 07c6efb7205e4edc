package amount.format

/**
 * Unlike DecimalSeparatorRegexProvider, this also matches the decimal separator, e.g. '.' in
 * "1.5".
 */
object NonDigitRegexProvider : () -> Regex {
    override fun invoke(): Regex {
        // Build a regex that matches all non-digits, i.e. [^0-9]
        return Regex("[^\\d]")
    }
}
