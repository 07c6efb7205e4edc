package invest.priceplan

import com.bralatro.mobile.android.invest.data.api.model.CurrentPricePlanDTO

/** A pending plan takes precedence over the active one. */
fun CurrentPricePlanDTO.toPricePlan() = customerPricePlan.run { (pendingPricePlan ?: pricePlan).toDomain() }
