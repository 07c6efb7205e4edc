package money

import java.util.Currency

/**
 * Currency keeps one instance per code, so == matches any lookup.
 */
object Currencies {
    val GBP: Currency = Currency.getInstance("GBP")
    val USD: Currency = Currency.getInstance("USD")
    val EUR: Currency = Currency.getInstance("EUR")

    /** The currency of amounts that name none. */
    val DEFAULT: Currency = GBP
}
