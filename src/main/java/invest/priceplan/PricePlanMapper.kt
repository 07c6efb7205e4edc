/*
 * Converts a price plan DTO into the app's PricePlan, taking plan fields from its tier and fee,
 * currency, dates and promotion from the DTO itself. Missing optional fields stay null, and
 * millisecond timestamps become ChartDate values.
 */
package invest.priceplan

import app.priceplan.PricePlan
import app.priceplan.PricePlanFee
import app.priceplan.PricePlanFeature
import app.priceplan.PricePlanPromotion
import com.bralatro.mobile.android.invest.data.api.model.PricePlanDTO
import chart.ChartDate
import link.Link
import money.Money
import session.PlanId

/**
 * discountedFee is set only when a promotion has a non-blank fee; otherwise it stays null, while
 * fee always uses the response currency.
 */
fun PricePlanDTO.toDomain() = let { response ->
    response.tier.run {
        // downgradeTitle falls back to the title when absent, and requireNino is true only when
        // the link value contains the ISA open-account path; no link gives false.
        PricePlan(
            planId = PlanId.from(id),
            title = name,
            description = description,
            planFeatures = features.map { feature ->
                PricePlanFeature(
                    title = feature.title,
                    downgradeTitle = feature.downgradeTitle ?: feature.title,
                    icon = feature.icon,
                    link = feature.link?.run { Link(type, value) },
                    description = feature.description,
                    downgradeDescription = feature.downgradeDescription,
                    requireNino = feature.link?.value?.contains("/isa-open-account") == true
                )
            },
            pricePlanIcon = icon,
            planFee = PricePlanFee(
                fee = Money(response.fee, response.currency),
                discountedFee = response.promotion
                    ?.fee
                    ?.takeIf { it.isNotBlank() }
                    ?.let { Money(it, response.currency) }
            ),
            nextPaymentDate = response.nextPaymentDate?.time?.let(ChartDate.Companion::fromMillis),
            planActiveOn = response.planActiveOn?.time?.let(ChartDate.Companion::fromMillis),
            promotion = response.promotion?.run {
                // A promotion without an endDate keeps a null end date.
                PricePlanPromotion(
                    code = promoCode,
                    name = name,
                    percentageOff = percentageOff,
                    endDate = endDate?.time?.let(ChartDate.Companion::fromMillis),
                    duration = duration,
                )
            }
        )
    }
}
