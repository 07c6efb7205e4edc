/*
 * Keeps the list of price plans and the user's current plan in two nullable state flows, and
 * exposes each as a shared flow that fetches on its first subscription and replays the latest
 * result. refreshPricePlansCache fetches both at once and pushes the results into those states, so
 * active collectors receive them. currentTierFlow reduces the current-plan result to a plan id.
 * Eligibility checks, interest registration, feedback and plan changes go straight to the API
 * through a retry strategy and do not touch the cached states.
 */
package invest.priceplan

import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.retry.withRetry
import app.priceplan.PricePlan
import instruments.IInstrumentSearchUseCase
import app.retry.NetworkErrorRetryStrategy
import app.retry.OfflineRetryStrategy
import com.bralatro.mobile.android.invest.data.api.model.ChangePricePlanResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.DowngradePricePlanFeedbackRequestDTO
import com.bralatro.mobile.android.invest.data.api.model.EligibleForPricePlan
import com.bralatro.mobile.android.invest.data.api.model.PricePlanRequestDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import session.PlanId
import session.UserCoroutineScope

class PricePlanRepository(
    internal val api: InvestApi,
    internal val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
    private val offlineNetworkErrorRetryStrategy: OfflineRetryStrategy,
    userCoroutineScope: UserCoroutineScope
) : IInstrumentSearchUseCase {

    /**
     * Null means nothing has been pushed yet, and filterNotNull keeps that initial value away from
     * collectors.
     */
    private val pricePlansState = MutableStateFlow<Result<List<PricePlan>>?>(null)
    private val currentPricePlanState = MutableStateFlow<Result<PricePlan>?>(null)

    // The first subscription fetches fresh data, a later one gets the latest result replayed; both follow cache refreshes.
    val pricePlansFlow: SharedFlow<Result<List<PricePlan>>> =
        pricePlansState
            .onStart { emit(fetchPricePlans()) }
            .filterNotNull()
            .shareIn(userCoroutineScope, SharingStarted.WhileSubscribed(5000), replay = 1)

    /**
     * Upstream stays active for 5000 ms after the last subscriber leaves, so resubscribing within
     * that window reuses the replayed value without a new fetch.
     */
    val currentPricePlanFlow: SharedFlow<Result<PricePlan>> =
        currentPricePlanState
            .onStart { emit(fetchCurrentPricePlan()) }
            .filterNotNull()
            .shareIn(userCoroutineScope, SharingStarted.WhileSubscribed(5000), replay = 1)

    /**
     * A failed fetch yields getOrNull() == null and maps to TIER10, the same value reported before
     * any result arrives.
     */
    override val currentTierFlow: StateFlow<PlanId> =
        currentPricePlanFlow
            .map { it.getOrNull()?.planId ?: PlanId.TIER10 }
            .stateIn(userCoroutineScope, SharingStarted.WhileSubscribed(5000), PlanId.TIER10)

    /** Reads the plans once: one emission, and no cache refresh follows. */
    fun getPricePlans(): Flow<Result<List<PricePlan>>> = flow { emit(getPricePlansLambda()) }

    /**
     * Built on pricePlansFlow, so it is fed by the same cache as that flow.
     */
    fun pricePlanDetailsFlow(planId: PlanId): Flow<Result<PricePlan>> = PricePlanDetailsFlow(pricePlansFlow, planId)

    suspend fun canChangePricePlanTo(planId: PlanId): Result<EligibleForPricePlan> =
        runCatchingCancellable {
            networkErrorRetryStrategy.withRetry {
                api.checkPricePlanEligibility(planId.value.toInt())
            }
        }

    suspend fun refreshPricePlansCache() {
        withContext(Dispatchers.IO) {
            // Both fetches run in parallel on the IO dispatcher, and the call returns only after
            // both states have received their new results.
            awaitAll(
                async { pricePlansState.emit(fetchPricePlans()) },
                async { currentPricePlanState.emit(fetchCurrentPricePlan()) },
            )
        }
    }

    /**
     * Success needs HTTP 204; any other code, such as 200, becomes a failed outer Result holding
     * an IllegalArgumentException. The inner Result is always success, so callers only need to
     * check the outer one.
     */
    suspend fun registerPricePlanInterest(
        interestId: PlanId
    ): Result<Result<Unit>> = runCatchingCancellable {
        networkErrorRetryStrategy.withRetry {
            api.registerPricePlanInterest(PricePlanRequestDTO(pricePlanId = interestId.value, promoCode = null))
        }
    }.mapCatching { response ->
        if (response.code() != 204) {
            throw IllegalArgumentException("Unexpected response code")
        }
        Result.success(Unit)
    }

    suspend fun submitDowngradeFeedback(
        pricePlanId: Long,
        feedback: String
    ): Result<Result<Unit>> = runCatchingCancellable {
        // Uses the offline retry strategy, unlike registerPricePlanInterest, which uses the
        // network-error one.
        offlineNetworkErrorRetryStrategy.withRetry {
            api.submitDowngradeFeedback(
                DowngradePricePlanFeedbackRequestDTO(
                    pricePlanId = pricePlanId,
                    reason = feedback
                )
            )
        }
    }.mapCatching { response ->
        if (response.code() != 204) {
            throw IllegalArgumentException("Unexpected response code")
        }
        Result.success(Unit)
    }

    /**
     * The response DTO is returned without a status check, and the cached flows change only when
     * refreshPricePlansCache runs.
     */
    suspend fun updatePricePlan(pricePlan: PlanId, promotionCode: String?): Result<ChangePricePlanResponseDTO> =
        runCatchingCancellable {
            offlineNetworkErrorRetryStrategy.withRetry {
                api.changePricePlan(
                    PricePlanRequestDTO(
                        pricePlanId = pricePlan.value,
                        promoCode = promotionCode
                    )
                )
            }
        }

    private suspend fun fetchCurrentPricePlan() =
        runCatchingCancellable {
            networkErrorRetryStrategy.withRetry {
                // The mapping to PricePlan runs inside the retried block, whereas fetchPricePlans
                // maps its result after withRetry returns.
                api.getCurrentPricePlan().toPricePlan()
            }
        }

    /**
     * A failure at any step gives one failed Result rather than a partial list.
     */
    private suspend fun fetchPricePlans(): Result<List<PricePlan>> =
        runCatchingCancellable {
            val pricePlans = networkErrorRetryStrategy.withRetry {
                api.getPricePlans()
            }
            pricePlans.map { pricePlanDTO -> pricePlanDTO.toDomain() }
        }
}
