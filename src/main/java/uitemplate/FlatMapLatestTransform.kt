/*
 * Maps each value to a flow and forwards every element of it to the collector. The call suspends
 * until that inner flow completes.
 */
package uitemplate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestTransform<T: Any, U: Any>(
    private val transform: (T) -> Flow<U>,
) {

    suspend operator fun invoke(collector: FlowCollector<U>, value: T) {
        collector.emitAll(transform(value))
    }
}
