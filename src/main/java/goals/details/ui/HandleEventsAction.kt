/*
 * Requests a reload by emitting Unit into the view model's refreshes flow.
 * LoadAccountGoalDetailsAction collects that flow and fetches the goal again.
 */
package goals.details.ui

import com.bralatro.mobile.android.invest.presentation.features.goals.details.GoalDetailsViewModel
import kotlinx.coroutines.CoroutineScope

class HandleEventsAction(
    private val viewModel: GoalDetailsViewModel,
): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.refreshes.emit(Unit)
    }
}
