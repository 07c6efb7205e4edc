/*
 * Decides whether a failed network call should be retried and drives the retry loop. invoke calls
 * the action and passes each non-cancellation exception to handle, with an attempt counter
 * starting at 0. It retries while handle returns true, and subclasses override handle to reject
 * specific cases first. Connectivity errors wait for the network, server HTTP errors back off, and
 * 400 and unknown exceptions fail.
 */
package app.retry

import app.navigation.ContextHolder as Navigator
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import presentation.util.NetworkStateProvider
import retrofit2.HttpException
import java.io.EOFException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

open class NetworkErrorRetryStrategy constructor(
    private val networkStateProvider: NetworkStateProvider,
    private val navigator: Navigator
) {

    open suspend fun handle(e: Exception, counter: Long): Boolean =
        when {
            // This is checked first, so counters 0, 1 and 2 may retry and the fourth failure is
            // rethrown, giving at most four calls to the action.
            counter >= 3 -> false
            e is TimeoutException || e is SocketTimeoutException || e is EOFException || e is UnknownHostException || e is ConnectException || e is IOException -> {
                // Suspend until the network state reports true.
                networkStateProvider.connected.first { it }
                true
            }
            e is HttpException -> {
                when (e.code()) {
                    400 -> false
                    401, 403 -> {
                        // This call never returns normally; cancellation ends it with
                        // CancellationException, which invoke rethrows.
                        navigateToLogin()
                        true
                    }
                    500, 501 -> {
                        // Linear backoff: counters 0, 1 and 2 wait 0, 1000 and 2000 ms.
                        val delayMillis = minOf(counter * 1000, 10000L)
                        delay(delayMillis)
                        true
                    }
                    else -> {
                        val delayMillis = minOf(counter * 1000, 10000L)
                        delay(delayMillis)
                        true
                    }
                }
            }
            else -> false
        }

    suspend fun navigateToLogin() {
        LoginActivity.Launcher.start(navigator.context, false)
        // Nothing resumes this; the caller stays suspended until cancelled.
        suspendCancellableCoroutine<Unit> { }
    }

}

/**
 * Runs [action] until it succeeds or the strategy declines to retry; the last error is rethrown.
 */
suspend operator fun <T> NetworkErrorRetryStrategy.invoke(action: suspend () -> T): T {
    var counter = 0L
    while (true) {
        try {
            return action()
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch so it is never treated as a
            // retryable failure.
            throw e
        } catch (e: Exception) {
            if (!handle(e, counter++)) throw e
        }
    }
}

suspend fun <T> NetworkErrorRetryStrategy.withRetry(action: suspend () -> T): T = invoke(action)

@JvmName("withRetryOf")
suspend fun <T> withRetry(strategy: NetworkErrorRetryStrategy, action: suspend () -> T): T = strategy.invoke(action)

