package com.bralatro.mobile.android.invest.biometric

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import biometric.BiometricCallback
import biometric.SetupObservableSupplier
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Runs the biometric setup while the screen is started: asks for the permission, then runs
 * setupSource. A stored password ends in onSuccess, a cancelled prompt in onCancel, an
 * unavailable prompt in the view's not-enabled dialog and an error in the view's error message.
 */
class BiometricsSetupLifecycleObserver(
    private val viewProvider: () -> BiometricCallback,
    val setupSource: () -> Maybe<*>,
    private val onSuccess: () -> Unit,
    private val onCancelled: () -> Unit
) : DefaultLifecycleObserver {

    private var disposable: Disposable? = null

    fun onCancel() = onCancelled()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val view = viewProvider()
        disposable = view.getPrompt()
            .andThen(Maybe.defer(SetupObservableSupplier(this, view)).map { it as Boolean })
            .subscribe(
                { stored -> if (stored) onSuccess() },
                { error -> view.onError((error as? AuthenticationException)?.errorMessage ?: error.message.orEmpty()) }
            )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposable?.dispose()
        disposable = null
        super.onStop(owner)
    }
}
