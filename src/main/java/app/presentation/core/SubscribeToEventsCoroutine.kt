package app.presentation.core

import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel

/**
 * Passes every event emitted by the view model to its event handler.
 */
suspend fun <E : ViewEvent, S : ViewState, SE : ViewEffect> BaseViewModel<E, S, SE>.subscribeToEvents() {
    // Suspends until the flow completes, handling events one at a time in emission order.
    eventChannel.collect { event ->
        onEvent(event)
    }
}
