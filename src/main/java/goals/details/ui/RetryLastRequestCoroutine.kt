/*
 * Asks for a reload by emitting Unit into the view model's refreshes flow, suspending for as long
 * as the emit call takes.
 */
package goals.details.ui

import com.bralatro.mobile.android.invest.presentation.features.goals.details.GoalDetailsViewModel

internal class RetryLastRequestCoroutine(
    private val viewModel: GoalDetailsViewModel
) {
    suspend fun run() {
        viewModel.refreshes.emit(Unit)
    }
}
