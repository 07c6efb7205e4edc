/*
 * Records a successful biometric setup by setting the registered flag, in one DataStore edit,
 * through the repository held by the activity.
 */
package biometric

import androidx.datastore.preferences.core.edit
import app.settings.dataStore
import com.bralatro.mobile.android.invest.biometric.BiometricSetupActivity

class UnlockMethodSetupSuccessAction(private val activity: BiometricSetupActivity) {
    suspend operator fun invoke() {
        val repository = activity.biometricsPreferenceRepository
        // The block returns the action via also, but only its invoke matters; the edit commits the
        // changed preferences when the block finishes.
        repository.context.dataStore.edit { preferences ->
            RegisterBiometricsAction(
                preferences,
                repository
            ).also { it() }
        }
    }
}
