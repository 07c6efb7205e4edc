/*
 * Carries a plan's fee and next-payment details as ready-made strings.
 */
package app.priceplan

data class PricePlanPayment(
    val standardFee: String,
    val discountedFee: String?,
    val feeCharges: String,
    val nextPaymentDate: String,
)
