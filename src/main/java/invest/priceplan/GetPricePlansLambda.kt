/*
 * Fetches the price plans through getData and requestHandler, mapping each DTO to its domain
 * model.
 */
package invest.priceplan

import com.bralatro.mobile.android.invest.data.api.model.PricePlanDTO
import network.getData

internal suspend fun PricePlanRepository.getPricePlansLambda() =
    getData(requestHandler) {
        api.getPricePlans()
            .map(PricePlanDTO::toDomain)
    }
