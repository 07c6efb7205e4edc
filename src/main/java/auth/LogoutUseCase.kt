/*
 * Clears the signed-in user's local state and then reports logout through the callback. Push
 * unregistration is started on its own IO coroutine. The username, biometrics, form values and
 * cache are then reset one after another on the caller's coroutine.
 */
package auth

import androidx.core.content.edit
import app.di.UsernameStorage
import app.welnono.data.WelnoNoRepository
import app.welnono.data.FormValuesRepository
import app.pushnotification.UnRegisterDeviceFromPushNotificationUseCase
import app.pushnotification.UnRegisterDeviceFromPushNotificationInvoke
import biometric.BiometricsPreferenceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.Action as LogoutCallback
import network.CacheClearTask as LogoutCallbackImpl
import kotlinx.coroutines.Dispatchers

internal class LogoutUseCase(
    private val userPreferencesRepository: UsernameStorage,
    private val biometricsPreferenceRepository: BiometricsPreferenceRepository,
    private val cacheCleaner: UnRegisterDeviceFromPushNotificationUseCase,
    private val formValuesRepository: FormValuesRepository,
    private val welnoNoRepository: WelnoNoRepository,
    onLoggedOut: LogoutCallbackImpl
) {

    /**
     * The callback arrives as the concrete task type and is kept under the action type it is
     * assignable to.
     */
    private val onLoggedOut: LogoutCallback = onLoggedOut

    suspend fun logout() {
        // The new scope is not awaited, so logout goes on at once and any failure there never
        // reaches the caller.
        CoroutineScope(Dispatchers.IO).launch {
            UnRegisterDeviceFromPushNotificationInvoke(cacheCleaner)()
        }

        // The username is overwritten with an empty string rather than removed.
        userPreferencesRepository.storage.encryptedPrefs.edit {
            putString("username", "")
        }

        biometricsPreferenceRepository.unregisterBiometrics()
        formValuesRepository.reset()
        welnoNoRepository.invalidateCache(null)

        // Runs last, after every reset above has returned.
        onLoggedOut()
    }
}
