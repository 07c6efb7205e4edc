/*
 * Sets the asked flag in preferences that are being edited. It must run inside a DataStore edit so
 * that the write is committed with that edit.
 */
package biometric

import androidx.datastore.preferences.core.MutablePreferences

class MarkAskedToUseBiometricsAction(
    private val result: MutablePreferences,
    private val repository: BiometricsPreferenceRepository,
    private val asked: Boolean
) {
    operator fun invoke() {
        result[repository.askedToUseBiometricsKey] = asked
    }
}
