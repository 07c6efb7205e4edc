/*
 * Turns a Preferences flow into the should-ask Boolean flow by collecting the upstream through
 * ShouldAskToUseBiometricsCollector. Each upstream emission gives exactly one Boolean, and
 * collection lasts as long as the upstream does.
 */
package biometric

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShouldAskToUseBiometricsFlow(
    private val upstream: Flow<Preferences>,
    private val repository: BiometricsPreferenceRepository
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) = upstream.collect(
        ShouldAskToUseBiometricsCollector(
            collector = collector,
            repository = repository
        )
    )
}
