/*
 * Turns errors from the biometric login flow into user feedback. Authentication and lock-out
 * errors show a long Snackbar on whatever observer.fragmentManagerProvider() returns. Cancellation
 * shows nothing, and any other Throwable is rethrown to the caller.
 */
package biometric

import com.bralatro.mobile.android.invest.biometric.AuthenticationException
import com.bralatro.mobile.android.invest.biometric.CanceledException
import com.bralatro.mobile.android.invest.biometric.LockOutAuthenticationException
import com.bralatro.mobile.android.invest.biometric.LoginBiometricsLifecycleObserver
import com.google.android.material.snackbar.Snackbar

/**
 * Implements (Throwable) -> Unit so it can be passed directly as an error callback.
 */
internal class AuthErrorHandler(private val observer: LoginBiometricsLifecycleObserver) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        when (t) {
            is AuthenticationException -> {
                Snackbar.make(observer.fragmentManagerProvider(), t.errorMessage, Snackbar.LENGTH_LONG).show()
            }

            is LockOutAuthenticationException -> {
                // Lock-out errors use localizedErrorMessage rather than errorMessage.
                Snackbar.make(observer.fragmentManagerProvider(), t.localizedErrorMessage, Snackbar.LENGTH_LONG).show()
            }

            is CanceledException -> {
                // do nothing as there is nothing to show to user
            }

            else -> {
                // Unknown errors are rethrown
                throw t
            }
        }
    }
}
