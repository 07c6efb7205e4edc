/*
 * Builds a price plan's payment details from one reading of the current time: the standard fee,
 * the promotional fee text, the payment period and the next due date. Tier-10 plans get the
 * not-applicable text for period and due date.
 */
package app.priceplan3

import app.plans.isTier10
import app.priceplan.PricePlan
import app.priceplan.PricePlanPayment
import app.priceplan3.PricePlanFormatter.Companion.promotionEndIfActive
import com.bralatro.mobile.android.invest.R
import chart.ChartDate
import strings.StringProvider
import presentation.util.DateFormatter

class PricePlanDetailsFactory(
    private val stringProvider: StringProvider,
    private val formatter: PricePlanFormatter,
) {


    fun buildDetails(pricePlan: PricePlan): PricePlanPayment {
        val timeNow = ChartDate.now()
        val promoEnd = pricePlan.promotionEndIfActive(timeNow)
        val description = formatter.formatPrice(pricePlan)
        // The fee text is wrapped with the promotion end date, on its own line, only when the
        // promotion has a future end and the text is not blank; otherwise it passes through,
        // possibly null.
        val promoDescription = with(formatter) { pricePlan.formatFeeText(timeNow) }.let { promoFeeText ->
            if (promoEnd != null && !promoFeeText.isNullOrBlank()) {
                val dateText = "\n" + DateFormatter.format(promoEnd, short = false)
                stringProvider.format(R.string.price_plan_promotion_ends, promoFeeText, dateText)
            } else {
                promoFeeText
            }
        }

        val period: String
        val nextDueDate: String

        if (pricePlan.planId.isTier10()) {
            period = formatter.notApplicable
            nextDueDate = formatter.notApplicable
        } else {
            period = formatter.stringProvider.getString(R.string.price_plan_payment_period)
            // A missing next payment date falls back to the not-applicable text.
            nextDueDate = pricePlan.nextPaymentDate
                ?.let(DateFormatter::formatDate)
                ?: formatter.notApplicable
        }
        return PricePlanPayment(
            standardFee = description,
            discountedFee = promoDescription,
            feeCharges = period,
            nextPaymentDate = nextDueDate
        )
    }

}
