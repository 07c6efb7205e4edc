/*
 * Offers biometric sign-in on the login screen. While the owner is resumed, it watches the
 * biometrics-enabled flag. When a username is stored, the form shows that same user and nothing is
 * loading, it either posts ResumeAuthRunnable or unregisters biometrics. ResumeAuthRunnable
 * receives this observer: signIn forwards to LoginViewModel, and fragmentManagerProvider returns
 * the container, which must be non-null. The disposable is disposed on stop.
 */
package com.bralatro.mobile.android.invest.biometric

import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import biometric.BiometricHelper
import biometric.BiometricsPreferenceRepository
import biometric.ResumeAuthRunnable
import com.bralatro.mobile.android.invest.presentation.features.login.LoginViewModel
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.di.UsernameStorage

internal class LoginBiometricsLifecycleObserver(
    private val activityProvider: () -> FragmentActivity,
    private val containerProvider: () -> ViewGroup?,
    private val biometricsPreferences: BiometricsPreferenceRepository,
    private val usernameStorage: UsernameStorage,
    private val loginViewModel: LoginViewModel
) : DefaultLifecycleObserver {

    /**
     * Assigned from outside; onStop disposes it but does not null it, so the disposed instance
     * stays until it is replaced.
     */
    @JvmField
    internal var disposable: Disposable? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val activity = activityProvider()
        // The helper's storage and prompts feed the usability check below.
        val helper = BiometricHelper(activityProvider())
        owner.lifecycleScope.launch {
            // flowWithLifecycle restarts collection each time the owner reaches RESUMED, so the
            // check reruns on every resume; collectLatest cancels an unfinished block when a new
            // value arrives.
            biometricsPreferences.biometricsEnabledFlow
                .flowWithLifecycle(owner.lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { enabled ->
                    val username = usernameStorage.username
                    // With no stored username or biometrics off, nothing happens, and registration
                    // is not cleared either.
                    if (username == null || !enabled) return@collectLatest

                    val loginState = loginViewModel.uiState.value
                    // A stored user "u1" with form username "u1" and isLoading false passes; while
                    // a login is loading, the prompt is skipped.
                    val validCredentials = loginState.username == username &&
                            !loginState.isLoading
                    if (validCredentials) {
                        // Prompt only when a stored password exists and biometrics are usable.
                        val wasAuthenticatedThisSession =
                            helper.storage.preferences.contains("EncryptedPasswordIV") &&
                                    ContextCompat.checkSelfPermission(
                                        activity,
                                        if (Build.VERSION.SDK_INT >= 28) "android.permission.USE_BIOMETRIC"
                                        else "android.permission.USE_FINGERPRINT"
                                    ) == PackageManager.PERMISSION_GRANTED &&
                                    helper.prompts.biometricManager.canAuthenticate() == 0
                        if (wasAuthenticatedThisSession) {
                            // Posted to the main looper rather than run inline, so it runs on the
                            // main thread after this collector step.
                            Handler(Looper.getMainLooper()).post(
                                ResumeAuthRunnable(activity, helper, this@LoginBiometricsLifecycleObserver, username)
                            )
                        } else {
                            // Any failed check, such as no stored IV, a missing permission or a
                            // canAuthenticate result other than 0, clears the biometric
                            // registration.
                            biometricsPreferences.unregisterBiometrics()
                        }
                    }
                }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Disposed on stop rather than on destroy, so any running subscription ends whenever the
        // screen leaves view.
        disposable?.dispose()
        super.onStop(owner)
    }

    /** The view the biometric login errors are shown on. */
    internal val fragmentManagerProvider: () -> ViewGroup = { containerProvider()!! }

    /** Signs the stored user in with the password the prompt decrypted. */
    internal fun signIn(userId: String, password: String) = loginViewModel.signIn(userId, password)
}
