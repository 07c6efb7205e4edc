/*
 * Holds one price plan for display: its title and description, its features and icon link, its
 * fee, optional next-payment and activation dates, and an optional promotion.
 */
package app.priceplan

import com.bralatro.mobile.android.invest.data.api.model.LinkDTO
import chart.ChartDate
import session.PlanId

data class PricePlan(
    val planId: PlanId,
    val title: String,
    val description: String,
    val planFeatures: List<PricePlanFeature>,
    val pricePlanIcon: LinkDTO,
    val planFee: PricePlanFee,
    val nextPaymentDate: ChartDate?,
    val planActiveOn: ChartDate?,
    val promotion: PricePlanPromotion?,
)
