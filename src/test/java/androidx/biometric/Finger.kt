package androidx.biometric

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Test stand-in for the device's biometric sensor (Robolectric has none): answers the prompt that
 * androidx.biometric shows on [activity] as a finger would, with the prompt's own crypto object.
 */
object Finger {
    fun touch(activity: FragmentActivity, recognised: Boolean) {
        val prompt = activity.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") as BiometricFragment
        val crypto = ViewModelProvider(activity)[BiometricViewModel::class.java].cryptoObject
        if (recognised) {
            prompt.onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
        } else {
            prompt.onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts. Try again later.")
        }
    }

    /** Whether [activity] shows the biometric prompt. */
    fun prompted(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") != null
}
