/*
 * Custom Flow that passes on the name of each ValueHolderViewState emitted by a StateFlow.
 */
package app.validation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MappedStringFlow(
				private val upstream: StateFlow<ValueHolderViewState>,
) : Flow<String> {
				override suspend fun collect(collector: FlowCollector<String>) {
								// A StateFlow never completes, so this collect runs until it is
								// cancelled.
								upstream.collect {
												collector.emit(it.name)
								}
				}
}
