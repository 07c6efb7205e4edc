package app.priceplan

import app.tier.TierType
import app.tier.tierType
import money.Money
import session.PlanId

/** The plan's id, as the plan screens name it. */
val PricePlan.id: PlanId get() = planId

/** The plan's display name. */
val PricePlan.name: String get() = title

/** The plan's tier. */
val PricePlan.tier: TierType get() = planId.tierType

/** The plan's fees. */
val PricePlan.fees: PricePlanFee get() = planFee

/** The fee charged during a promotion, if any. */
val PricePlanFee.amount: Money? get() = discountedFee

/** The share of the fee taken off, in percent. */
val PricePlanPromotion.reductionRate: Int get() = percentageOff

/** Whether using this feature needs the user's National Insurance number. */
val PricePlanFeature.isNinoRequired: Boolean get() = requireNino

/** The plan's icon link. */
val PricePlan.image: com.bralatro.mobile.android.invest.data.api.model.LinkDTO get() = pricePlanIcon

/** Where the link points. */
val com.bralatro.mobile.android.invest.data.api.model.LinkDTO.url: String get() = value

/** What is said about the fee beside the standard fee, such as the discounted fee. */
val PricePlanPayment.daysRemaining: String? get() = discountedFee

/** The date of the next payment, formatted. */
val PricePlanPayment.paymentDate: String get() = nextPaymentDate

/** The features the plan includes. */
val PricePlan.features: List<PricePlanFeature> get() = planFeatures
