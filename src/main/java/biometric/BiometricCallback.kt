/*
 * Contract for reporting biometric success or an error message, plus a Completable prompt.
 */
package biometric

import io.reactivex.rxjava3.core.Completable

interface BiometricCallback {
    fun onSuccess()
    fun onError(message: String)

    fun getPrompt(): Completable
}
