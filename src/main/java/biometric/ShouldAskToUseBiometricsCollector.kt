/*
 * Decides for each snapshot whether to ask about biometrics: true only when neither the registered
 * flag nor the asked flag is true.
 */
package biometric

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ShouldAskToUseBiometricsCollector(
    private val collector: FlowCollector<Boolean>,
    private val repository: BiometricsPreferenceRepository
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Missing keys count as not set, so empty preferences give true, and asked=false with no
        // registered key also gives true.
        collector.emit(
            value[repository.biometricsRegisteredKey] != true
                    && value[repository.askedToUseBiometricsKey] != true
        )
    }
}
