package presentation.util

import chart.ChartDate
import money.Money

/** The amount with its currency, to [precision] decimals (the currency's own when null). */
fun formatMoney(money: Money, precision: Int?): String = AmountFormatter.format(money, precision)

/** The date as a day, month and year; the month is abbreviated when [short]. */
fun formatNumericDate(date: ChartDate, short: Boolean): String = DateFormatter.format(date, short)

/** The date with the month written out, e.g. "3 February 2025". */
fun formatLongDate(date: ChartDate): String = DateFormatter.format(date, short = false)
