/*
 * Wraps a list of Valuation points as a single history value.
 */
package app.valuation

data class ValuationHistory(val values: List<Valuation>)
