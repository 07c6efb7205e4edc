package invest.priceplan

import app.priceplan.PricePlan
import app.priceplan.PricePlanFee
import app.priceplan.PricePlanFeature
import app.priceplan.PricePlanPromotion
import com.bralatro.mobile.android.invest.data.api.model.PricePlanDTO
import gr.d_2
import link.Link2
import money.Money
import session.PlanId

fun PricePlanDTO.toDomain() = let { response ->
    response.tier.run {
        // originalTitle falls back to title when no downgrade title is sent. requireNino is true
        // only when the feature link value contains "/isa-open-account". A feature without a link
        // gives false.
        PricePlan(
            planId = PlanId.from(id),
            planName = name,
            description = description,
            features = features.map { feature ->
                PricePlanFeature(
                    title = feature.title,
                    originalTitle = feature.downgradeTitle ?: feature.title,
                    icon = feature.icon,
                    link = feature.link?.run { Link2(type, value) },
                    description = feature.description,
                    originalDescription = feature.downgradeDescription,
                    requireNino = feature.link?.value?.contains("/isa-open-account") == true
                )
            },
            iconUrl = icon,
            fees = PricePlanFee(
                fee = Money(response.fee, response.currency),
                discountedFee = response.promotion
                    ?.fee
                    ?.takeIf { it.isNotBlank() }
                    ?.let { Money(it, response.currency) }
            ),
            nextPaymentDate = response.nextPaymentDate?.time?.let(d_2::w),
            planActiveOn = response.planActiveOn?.time?.let(d_2::w),
            promotion = response.promotion?.run {
                // Both fees use the response currency. A missing or blank promotion fee leaves
                // discountedFee null. Missing dates stay null.
                PricePlanPromotion(
                    promotionCode = promoCode,
                    promotionName = name,
                    percentageOff = percentageOff,
                    endDate = endDate?.time?.let(d_2::w),
                    duration = duration,
                )
            }
        )
    }
}
