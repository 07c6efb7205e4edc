/*
 * Flow wrapper that passes on only the non-blank strings from the upstream flow, in their original
 * order; each collect call collects upstream again through a new filtering collector.
 */
package app.wallet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WalletFilteredFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        val upstream = this.upstream
        // Drops blank values
        val filterCollector = object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Empty and whitespace-only strings such as "   " are dropped without signalling
                // anything downstream.
                return if (!value.isBlank()) collector.emit(value) else Unit
            }
        }
        upstream.collect(filterCollector)
    }
}
