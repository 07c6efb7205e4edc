/*
 * Passes only AuthenticationException errors to the biometric callback, as their errorMessage; any
 * other throwable is dropped without effect.
 */
package com.bralatro.mobile.android.invest.biometric

import biometric.BiometricCallback
import io.reactivex.functions.Consumer

class AuthErrorConsumer(
    private val biometricCallback: BiometricCallback
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        if (it is AuthenticationException) {
            biometricCallback.onError(it.errorMessage)
        }
    }
}
