/*
 * Turns refresh requests into transfer screen states. handleEvent pushes a signal into updates.
 * While transfersViewState is collected, each signal sends a loading state. Each template emission
 * then runs the idle, items and empty updaters through updateAndGetState and sends only the last
 * result.
 */
package com.bralatro.mobile.android.invest.presentation.features.transfers

import androidx.lifecycle.viewModelScope
import app.nortefen.model.WidgetIdentity
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import invest.screentemplates.ScreenUiTemplatesUseCase
import transfers.TransfersViewState
import transfers.TransfersDefaultProvider
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class TransfersViewModel(
    private val repository: ScreenUiTemplatesUseCase
) : BaseViewModel() {

    /**
     * With no replay or buffer, a request emitted while nothing collects transfersViewState is
     * dropped, and emit suspends until the current collectors take it.
     */
    internal val updates = MutableSharedFlow<Unit>()

    // Every refresh request switches to loading, then reloads the transfer widgets.
    val transfersViewState: Flow<TransfersViewState> = channelFlow {
        // flatMapLatest cancels the previous template observation when a new request arrives, so
        // only the newest load keeps producing states.
        updates
            .onEach { send(updateAndGetState(LoadingStateUpdater)) }
            .flatMapLatest { repository.observeUiTemplates(id = null, type = "profileTransfers") }
            .map { widgets ->
                updateAndGetState(IdleStateUpdater)
                // A failed Result becomes an empty list, which the next step turns into isError =
                // true.
                updateAndGetState(ItemsStateUpdater(widgets.getOrDefault(emptyList())))
                updateAndGetState(EmptyStateUpdater)
            }
            .collect { send(it) }
    }

    override fun createInitialState(): ViewState = TransfersViewState.Initial

    override fun handleEvent(event: ViewEvent) {
        // Any other event type throws ClassCastException here, before the base handler runs or a
        // refresh is emitted.
        event as TransfersDefaultProvider
        super.handleEvent(event)
        viewModelScope.launch { updates.emit(Unit) }
    }

    internal class ItemsStateUpdater(
        private val widgets: List<WidgetIdentity>
    ) : (TransfersViewState) -> TransfersViewState {
        override fun invoke(state: TransfersViewState) = state.copy(widgets = widgets)
    }

    private object LoadingStateUpdater : (TransfersViewState) -> TransfersViewState {
        override fun invoke(state: TransfersViewState) = state.copy(isError = false, isLoading = true)
    }

    internal object IdleStateUpdater : (TransfersViewState) -> TransfersViewState {
        override fun invoke(state: TransfersViewState) = state.copy(isLoading = false)
    }

    internal object EmptyStateUpdater : (TransfersViewState) -> TransfersViewState {
        override fun invoke(state: TransfersViewState) = state.copy(isError = state.widgets.isEmpty())
    }

}
