/*
 * Passes on only those upstream strings that contain at least one non-whitespace character.
 */
package app.validation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonBlankFlow(
				private val upstream: Flow<String>
) : Flow<String> {
				override suspend fun collect(collector: FlowCollector<String>) {
								upstream.collect {
												// Empty and whitespace-only strings such as "  " are
												// dropped and nothing is emitted for them.
												if(it.isNotBlank()) {
																collector.emit(it)
												}
								}
				}
}
