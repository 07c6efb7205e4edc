package app.valuation.history

/** The formatted values of an account's valuation header and their captions. */
data class FennoNexDetails(
    val portfolioValue: String,
    val availableCash: String,
    val totalValue: String,
    val portfolioValueCaption: String,
    val availableCashCaption: String,
    val investmentsCaption: String
)
