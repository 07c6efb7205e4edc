/*
 * Holds a money amount as raw text with its currency, and parses it to BigDecimal only when
 * comparing or checking its sign. Text that is not a number fails at those calls, not when the
 * object is built.
 */
package money

import app.core.currencyFor
import java.math.BigDecimal
import java.util.Currency

data class Money(
    val amount: String,
    val currency: Currency
) {

    constructor(amount: String, currencyCode: String) : this(amount, currencyFor(currencyCode))

    fun withAmount(amount: String) = Money(amount, currency)

    fun stripLeadingNonDigits(): Money {
        // indexOfFirst gives -1 when there is no digit, so "abc" stays as it is, while "£12.50"
        // has index 1 and becomes "12.50"; a leading minus sign is removed too.
        val firstDigitIndex = amount.indexOfFirst { char -> char.isDigit() }
        return withAmount(
            when {
                firstDigitIndex > 0 -> amount.substring(firstDigitIndex)
                else -> amount
            }
        )
    }

    fun compareAmount(other: Money): Int {
        // Amounts in different currencies are not comparable, so this throws
        // IllegalArgumentException.
        require(currency == other.currency) {
            "$other needs to have the same currency as $this"
        }
        val thisAmount = BigDecimal(amount)
        val otherAmount = BigDecimal(other.amount)
        // BigDecimal.compareTo ignores scale, so "1.0" against "1.00" gives 0.
        return thisAmount.compareTo(otherAmount)
    }

    fun isPositive(): Boolean = BigDecimal(amount).signum() == 1

    fun isZero(): Boolean = BigDecimal(amount).signum() == 0

}
