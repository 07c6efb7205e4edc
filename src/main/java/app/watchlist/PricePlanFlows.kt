package app.watchlist

import app.priceplan.PricePlan
import invest.priceplan.PricePlanRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** The user's current price plan, each time it is loaded; failed loads are skipped. */
val PricePlanRepository.pricePlan: Flow<PricePlan> get() = currentPricePlanFlow.mapNotNull { it.getOrNull() }

fun PricePlanRepository.getMinimumPricePlanFlow(): Flow<PricePlan> = pricePlan
