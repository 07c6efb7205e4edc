/*
 * Changes the price plan through the repository and returns that call's Result unchanged.
 */
package invest.priceplan

import com.bralatro.mobile.android.invest.data.api.model.ChangePricePlanResponseDTO
import session.PlanId
import session.TokenRefreshJob
import tiles.TilesRepository

class ChangePricePlanUseCase(
    private val repository: PricePlanRepository,
    private val tilesRefreshFlowSink: TilesRepository,
    private val refreshTokenFlowSink: TokenRefreshJob,
) {

    suspend operator fun invoke(
        planId: PlanId,
        promoCode: String?
    ): Result<ChangePricePlanResponseDTO> =
        repository.updatePricePlan(planId, promoCode).onSuccess {
            tilesRefreshFlowSink.refreshTiles()
            repository.refreshPricePlansCache()
            refreshTokenFlowSink.refreshTokens()
        }
}
