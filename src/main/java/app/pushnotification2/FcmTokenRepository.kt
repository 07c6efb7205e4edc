/*
 * Turns Firebase Messaging's callback-based token fetch into one suspend call. requestToken
 * suspends the coroutine, registers a private completion listener on the token task, and the
 * listener resumes that coroutine with either the token or an error. Any error is absorbed by
 * runCatchingCancellable and getOrElse, so callers receive a string instead of an exception.
 */
package app.pushnotification2

import app.core.runCatchingCancellable
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FcmTokenRepository(private val firebaseMessaging: FirebaseMessaging) {

    /**
     * Callers get an empty string when the token task fails, so they must treat that value as
     * having no token.
     */
    suspend fun requestToken(): String = runCatchingCancellable {
        suspendCoroutine<String> { continuation ->
            firebaseMessaging.token
                .addOnCompleteListener(TokenCompleteListener(continuation))
        }
    }.getOrElse { "" }

    private class TokenCompleteListener(private val continuation: Continuation<String>) :
        OnCompleteListener<String> {
        /**
         * Resumes the suspended coroutine once. A failed task without its own exception gets an
         * IllegalStateException, so the coroutine always ends with a concrete error.
         */
        override fun onComplete(task: Task<String>) {
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                val e =
                    task.exception ?: IllegalStateException("FCM token was not received")
                continuation.resumeWithException(e)
            }
        }
    }
}
