package app.priceplan2

import app.priceplan.PricePlan
import app.priceplan3.PricePlanFormatter
import chart.ChartDate
import com.bralatro.mobile.android.invest.data.api.model.PromotionDurationDTO
import presentation.util.DateFormatter

/** The plan's fee text now: the promotion's text while one runs, else the plan's own price. */
internal fun PricePlanFormatter.formatFeeText(plan: PricePlan): String =
    plan.formatFeeText(ChartDate.now()) ?: formatPrice(plan)

/** The date the plan's promotion ends, while it still runs at [now]. */
internal fun PricePlanFormatter.promotionEndIfActive(plan: PricePlan, now: ChartDate): String? =
    with(PricePlanFormatter) { plan.promotionEndIfActive(now) }?.let(DateFormatter::formatDate)

internal fun PricePlanFormatter.formatDuration(duration: PromotionDurationDTO): String =
    formatPromotionDuration(duration)

internal fun PricePlanFormatter.Companion.isPromotionActive(plan: PricePlan, now: ChartDate): Boolean =
    plan.isPromotionActive(now)

/** The end of the plan's promotion, while it still runs at [now]. */
internal fun PricePlanFormatter.Companion.promotionEndDate(plan: PricePlan, now: ChartDate): ChartDate? =
    plan.promotionEndIfActive(now)

/** [value], passed through [block] when [predicate] holds for it. */
internal fun <T> transformIf(value: T, predicate: (T) -> Boolean, block: (T) -> T): T =
    if (predicate(value)) block(value) else value

/** The plans screen's state from the loaded plans and texts. */
internal fun PricePlansViewState.Companion.create(
    isLoading: Boolean,
    error: com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PlanStatus?,
    isNotifyMeRequested: Boolean,
    yourPricePlan: PricePlan?,
    tilePricePlans: List<PricePlanTileViewState>,
    preselectedIndex: Int,
    title: String,
    ctaTitle: String,
    featuresHeader: String,
    featuresTitle: String,
    footer: String,
    isActivePlanReplacementEnabled: Boolean,
) = PricePlansViewState(
    isLoading = isLoading,
    errorState = error,
    userHasNiNo = isNotifyMeRequested,
    yourPricePlan = yourPricePlan,
    availablePricePlans = tilePricePlans,
    selectedPricePlanIndex = preselectedIndex,
    screenTitle = title,
    ctaTitle = ctaTitle,
    pricePlanFeaturesTitle = featuresHeader,
    pricePlanIncludedFeaturesTitle = featuresTitle,
    footerText = footer,
    isPremiumEnabled = isActivePlanReplacementEnabled,
)
