package priceplan.downgrade.confirm

import app.priceplan.PricePlanFeature
import chart.ChartDate
import com.bralatro.mobile.android.invest.data.api.model.LinkDTO
import money.Money
import session.PlanId

/**
 * A plan for the sample dialogs: [subtitle] is its description, [benefits] its features,
 * [actionBtn] its icon link; it is active from [startedAt] and next paid on [endedAt].
 */
internal fun PricePlan(
    id: PlanId,
    title: String,
    subtitle: String,
    benefits: List<PricePlanFeature>,
    actionBtn: LinkDTO,
    fee: app.priceplan.PricePlanFee,
    startedAt: ChartDate?,
    endedAt: ChartDate?,
    expireLevelAdjustedAt: ChartDate?,
) = app.priceplan.PricePlan(
    planId = id,
    title = title,
    description = subtitle,
    planFeatures = benefits,
    pricePlanIcon = actionBtn,
    planFee = fee,
    nextPaymentDate = endedAt ?: expireLevelAdjustedAt,
    planActiveOn = startedAt,
    promotion = null,
)

/** A fee of [money], or [perAsset] while discounted. */
internal fun PricePlanFee(money: Money, perAsset: Money?) =
    app.priceplan.PricePlanFee(fee = money, discountedFee = perAsset)
