/*
 * Selects a quote either by quantity or by value, each held as text.
 */
package quotes

internal sealed class QuoteSelector {
    data class ByQuantity(val quantity: String) : QuoteSelector()
    data class ByValue(val value: String) : QuoteSelector()
}
