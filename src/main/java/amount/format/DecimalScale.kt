package amount.format

/**
 * Represents the maximum number of decimal scales an input can have, it can be a [Money] or [Quantity] format
 */
sealed class DecimalScale {
    /**
     * Largest number of decimals accepted. MoneyTextField also uses it as the formatter's
     * maxFractionDigits.
     */
    abstract val numDecimals: Int

    /**
     * Money format allowing up to [numDecimals] decimals, decorated with [currencySymbol]
     */
    data class Money(override val numDecimals: Int, val currencySymbol: String) :
        DecimalScale()

    /**
     * Quantity format allowing up to [numDecimals] decimals, none by default
     */
    data class Quantity(override val numDecimals: Int = 0) : DecimalScale()
}
