package biometric

import com.bralatro.mobile.android.invest.biometric.LoginBiometricsLifecycleObserver

/**
 * Completes a login with a password: each call signs in the fixed userId through the observer.
 */
internal class SavePasswordFunction(
    val observer: LoginBiometricsLifecycleObserver,
    val userId: String
) : (String) -> Unit {

    override fun invoke(password: String) {
        observer.signIn(userId, password)
    }
}
