package instruments

import kotlinx.coroutines.flow.Flow
import session.PlanId

// The user's price-plan tier; a change re-runs the current search.
interface IInstrumentSearchUseCase {
    val currentTierFlow: Flow<PlanId>
}
