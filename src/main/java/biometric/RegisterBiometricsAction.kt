/*
 * Sets the registered flag to true in preferences that are being edited. Unregistering removes the
 * key instead of writing false.
 */
package biometric

import androidx.datastore.preferences.core.MutablePreferences

class RegisterBiometricsAction(
    private val result: MutablePreferences,
    private val repository: BiometricsPreferenceRepository
) {
    operator fun invoke() {
        result[repository.biometricsRegisteredKey] = true
    }
}
