package invest.priceplan

import network.getData

internal suspend fun PricePlanRepository.getCurrentPricePlanLambda() =
    getData(requestHandler) {
        // Only the chosen plan is mapped. The other plan is discarded.
        val response = api.getCurrentPricePlan()
        // A pending plan takes precedence over the active one
        response.customerPricePlan.run {
            (pendingPricePlan ?: pricePlan).toDomain()
        }
    }
