/*
 * Emits the current price plan only while the price plan flag is on and the access level resolves
 * to default, and otherwise emits a successful null. Either input changing re-evaluates the check.
 */
package priceplan

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import app.model.AccessLevel
import invest.priceplan.PricePlanRepository
import session.AccessLevelRepository
import session.FeatureFlagProvider

internal class YourPricePlanUseCase(
    private val planStore: FeatureFlagProvider,
    private val userSettings: PricePlanRepository,
    private val planConfig: AccessLevelRepository,
) {
    operator fun invoke() =
        combine(planConfig.accessLevelFlow, planStore.pricePlans) { accessLevelState, pricePlansEnabled ->
            // A failed access level lookup counts as limited access
            pricePlansEnabled && accessLevelState.getOrDefault(AccessLevel.LIMITED) == AccessLevel.DEFAULT
        }
            .flatMapLatest {
                if (it) {
                    userSettings.currentPricePlanFlow
                } else {
                    // A success holding null means no plan applies, which callers can tell apart
                    // from a lookup failure.
                    flowOf(Result.success(null))
                }
            }
}
