/*
 * Turns price plan data into display strings and decides whether a promotion counts as active. A
 * promotion is active only when there is both a discounted fee and a promotion. If it has an end
 * date, the plan must also rank above TIER10 and the end must be after the given time. Fee text,
 * promotion durations and the standard price all go through the string provider.
 */
package app.priceplan3

import app.model.TimeUnit2
import app.plans.isTier10
import app.priceplan.PricePlan
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.PromotionDurationDTO
import chart.ChartDate
import strings.StringProvider
import presentation.util.AmountFormatter
import session.PlanId

class PricePlanFormatter(
    val stringProvider: StringProvider,
) {
    /**
     * Resolved from resources once, on first read, then reused.
     */
    val notApplicable by lazy { stringProvider.getString(R.string.not_applicable) }

    companion object {
        fun PricePlan.isPromotionActive(timeNow: ChartDate): Boolean {
            val hasDiscount = planFee.discountedFee != null && promotion != null
            // With an end date the promotion also has to still be running
            return if (promotion?.endDate != null) {
                // A plan at or below TIER10 with an end date is never active here, since
                // promotionEndIfActive returns null for it.
                hasDiscount && promotionEndIfActive(timeNow) != null
            } else {
                hasDiscount
            }
        }

        fun PricePlan.promotionEndIfActive(timeNow: ChartDate): ChartDate? =
            if (planId > PlanId.TIER10) promotion?.endDate?.takeIf { it > timeNow } else null
    }

    /**
     * Formats price plan fee text
     *
     * If the promotion is active and 100% off return the 'Free Trial' string
     * If the promotion is active return a formatted 'discounted fee' string
     * Otherwise return null
     */
    fun PricePlan.formatFeeText(timeNow: ChartDate): String? =
        when {
            isPromotionActive(timeNow) -> {
                // A 100 percent discount shows the free-trial text instead of a zero fee.
                if (promotion?.percentageOff == 100) {
                    stringProvider.getString(R.string.price_plan_free_trial)
                } else {
                    val feeText =
                        planFee.discountedFee?.let { AmountFormatter.format(it, null) }.orEmpty()
                    stringProvider.format(R.string.price_plan_monthly_fee, feeText)
                }
            }

            else -> null
        }

    fun formatPromotionDuration(promotionDuration: PromotionDurationDTO): String =
        with(promotionDuration) {
            when (unit) {
                // The amount is passed twice: once to select the plural category and once as the
                // value substituted into the text.
                TimeUnit2.DAYS -> stringProvider.getQuantityString(
                    R.plurals.price_plan_promotion_duration_days,
                    amount,
                    amount
                )

                TimeUnit2.WEEKS -> stringProvider.getQuantityString(
                    R.plurals.price_plan_promotion_duration_weeks,
                    amount,
                    amount
                )

                TimeUnit2.MONTHS -> stringProvider.getQuantityString(
                    R.plurals.price_plan_promotion_duration_months,
                    amount,
                    amount
                )

                TimeUnit2.YEARS -> stringProvider.getQuantityString(
                    R.plurals.price_plan_promotion_duration_years,
                    amount,
                    amount
                )
            }
        }

    fun formatPrice(pricePlan: PricePlan): String =
        if (pricePlan.planId.isTier10()) {
            notApplicable
        } else {
            stringProvider.format(
                R.string.price_plan_monthly_fee,
                AmountFormatter.format(pricePlan.planFee.fee, null),
            )
        }

}
