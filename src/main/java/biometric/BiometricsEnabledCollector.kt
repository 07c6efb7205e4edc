/*
 * Maps each Preferences snapshot to true only when the registered key holds true; a missing or
 * false value gives false.
 */
package biometric

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BiometricsEnabledCollector(
    private val collector: FlowCollector<Boolean>,
    private val repository: BiometricsPreferenceRepository
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[repository.biometricsRegisteredKey] == true)
    }
}
