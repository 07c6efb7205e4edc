package features.accountdetails.wallet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values of the upstream flow that are not blank.
class NonBlankStringFlow(
        private val upstream: Flow<String>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(NonBlankStringCollector(collector))
    }

    /**
     * Filtering runs inside the upstream's own collect call.
     */
    private class NonBlankStringCollector(
            private val downstream: FlowCollector<String>
    ) : FlowCollector<String> {

        /**
         * Empty and whitespace-only values are dropped silently, with no error, and upstream keeps
         * emitting.
         */
        override suspend fun emit(value: String) {
            if (value.isNotBlank()) {
                downstream.emit(value)
            }
        }
    }
}
