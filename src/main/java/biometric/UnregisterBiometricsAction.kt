/*
 * Hands off to the repository, which removes the registered flag, clears the key and resets the
 * asked flag.
 */
package biometric

import com.bralatro.mobile.android.invest.biometric.BiometricsSettingViewModel

class UnregisterBiometricsAction(
    private val model: BiometricsSettingViewModel
) {
    suspend operator fun invoke() {
        model.biometricsPreferenceRepository.unregisterBiometrics()
    }
}
