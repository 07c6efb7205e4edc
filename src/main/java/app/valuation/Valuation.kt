/*
 * Holds one dated valuation point with positions, cash and total amounts.
 */
package app.valuation

import chart.ChartDate
import money.Money

data class Valuation(val date: ChartDate, val positions: Money, val cash: Money, val total: Money)
