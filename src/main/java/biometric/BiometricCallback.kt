package biometric

/**
 * Receives the prompt outcome: success, or an error with a message.
 */
interface BiometricCallback {
    fun onSuccess()
    fun onError(message: String)

    fun getPrompt(): bm.f_2<*>
}
