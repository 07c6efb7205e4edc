/*
 * Presents a Preferences flow as a Boolean flow. Collecting it collects the upstream through
 * BiometricsEnabledCollector, so each snapshot yields one registered-or-not value.
 */
package biometric

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BiometricsEnabledFlow(
    private val upstream: Flow<Preferences>,
    private val repository: BiometricsPreferenceRepository
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) = upstream.collect(
        BiometricsEnabledCollector(
            collector = collector,
            repository = repository
        )
    )
}
