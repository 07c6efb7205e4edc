package com.bralatro.mobile.android.invest.biometric

import io.reactivex.rxjava3.functions.Consumer

/**
 * Invokes the observer's cancel callback when the authentication result is negative.
 */
class AuthResultConsumer(
    private val observer: BiometricsSetupLifecycleObserver
) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        // true results are ignored; only false triggers cancel.
        if (!value) {
            observer.onCancel()
        }
    }
}
