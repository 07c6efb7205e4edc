/*
 * Keeps the most recently submitted chart date as observable state that starts out empty.
 */
package app.events

import chart.ChartDate

import app.model.StaleData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EventStateHolder : EventSink {
    private val mutableState = MutableStateFlow(StaleData(null))
    val state: StateFlow<StaleData> = mutableState.asStateFlow()

    override suspend fun submit(event: ChartDate?) {
        // Each submit wraps the date in a new StaleData, so collectors of state receive it even
        // when it is null.
        mutableState.value = StaleData(event)
    }
}
