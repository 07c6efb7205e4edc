/*
 * Reads and writes the two biometric flags in the app's preferences DataStore, and clears the
 * keystore key when biometrics are unregistered. The flows, collectors and actions in this package
 * read the keys through this instance.
 */
package biometric

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.settings.dataStore
import keystore.PasswordKeyManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class BiometricsPreferenceRepository(internal val context: Context) {

    internal val keyStoreHelper = PasswordKeyManager(context)

    internal val biometricsRegisteredKey = booleanPreferencesKey("biometrics_registered")
    internal val askedToUseBiometricsKey = booleanPreferencesKey("asked_to_use_biometrics")

    /**
     * Reads only the first snapshot. If the flow completes without emitting, the elvis returns
     * false.
     */
    suspend fun shouldAskToUseBiometrics(): Boolean {
        return ShouldAskToUseBiometricsFlow(
            upstream = context.dataStore.data,
            repository = this@BiometricsPreferenceRepository
        ).firstOrNull() ?: false
    }

    /**
     * A cold flow: each collector starts its own collection of the DataStore data and then follows
     * later edits.
     */
    val biometricsEnabledFlow: Flow<Boolean> = BiometricsEnabledFlow(
        upstream = context.dataStore.data,
        repository = this@BiometricsPreferenceRepository
    )

    /**
     * Removes the registered flag, clears the key, then writes the asked flag as false in a
     * separate edit. Once both edits land, shouldAskToUseBiometrics turns true again. If clearKey
     * throws, the registered flag is already gone but the asked flag is unchanged.
     */
    suspend fun unregisterBiometrics() {
        context.dataStore.edit {
            it.remove(biometricsRegisteredKey)
        }
        keyStoreHelper.clearKey()
        context.dataStore.edit {
            MarkAskedToUseBiometricsAction(
                result = it,
                repository = this@BiometricsPreferenceRepository,
                asked = false
            ).invoke()
        }
    }

}
