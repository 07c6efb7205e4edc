package app.valuation.history

/**
 * The valuation figures shown above the chart: the investments ([value], label [value2]), the
 * cash ([subtitle], label [subtitle2]) and the portfolio total ([title], label [title2]).
 */
data class ValuationSummary(
    val value: String,
    val subtitle: String,
    val title: String,
    val title2: String,
    val subtitle2: String,
    val value2: String,
)

/** An amount from a widget property, formatted as the valuation shows it. */
internal fun formatAmount(amount: String?): String = with(ValuationHistoryUiMapper) { amount.formatAmount() }

/** The account's valuation figures: investments, cash and the total, each with its caption. */
fun FennoNexDetails.toValuationSummary() = ValuationSummary(
    value = portfolioValue,
    subtitle = availableCash,
    title = totalValue,
    title2 = portfolioValueCaption,
    subtitle2 = availableCashCaption,
    value2 = investmentsCaption,
)
