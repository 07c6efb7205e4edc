/*
 * Turns each upstream value, expected to be a Result holding a widget list, into a
 * TransfersViewState by running the view model's state updaters in order and forwarding the
 * resulting state downstream.
 */
package transfers

import app.nortefen.model.WidgetIdentity
import com.bralatro.mobile.android.invest.presentation.features.transfers.TransfersViewModel
import com.bralatro.mobile.android.invest.presentation.features.transfers.TransfersViewModel.EmptyStateUpdater
import com.bralatro.mobile.android.invest.presentation.features.transfers.TransfersViewModel.IdleStateUpdater
import com.bralatro.mobile.android.invest.presentation.features.transfers.TransfersViewModel.ItemsStateUpdater
import kotlinx.coroutines.flow.FlowCollector

internal class TransfersViewStateMapper<T>(
    private val upstream: FlowCollector<TransfersViewState>,
    private val viewModel: TransfersViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val lazyWidgets: Result<List<WidgetIdentity>> = value as Result<List<WidgetIdentity>>
        // The idle update always runs first; its returned state is only the run receiver and goes
        // unused, and the emitted state comes from the second update.
        val state = viewModel.updateAndGetState(IdleStateUpdater).run {
            lazyWidgets.fold(
                onSuccess = {
                    viewModel.updateAndGetState(ItemsStateUpdater(it))
                },
                onFailure = {
                    viewModel.updateAndGetState(EmptyStateUpdater)
                }
            )
        }
        upstream.emit(state)
    }
}
