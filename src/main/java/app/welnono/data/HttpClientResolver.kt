package app.welnono.data

import app.user.UserComponent
import app.user.UserComponentManager
import app.user.UserSessionChecker
import dagger.hilt.EntryPoints
import okhttp3.OkHttpClient

/**
 * Resolved on every call rather than cached, so a login or logout changes the client used next.
 */
class HttpClientResolver(
    private val loginStatusProvider: UserSessionChecker,
    private val userComponentProvider: UserComponentManager,
    private val fallbackClient: OkHttpClient,
) {
    // Logged-in users get the client from their user component; otherwise the fallback is used.
    fun resolveHttpClient(): OkHttpClient = if (loginStatusProvider.hasComponent()) {
        EntryPoints.get(userComponentProvider, UserComponent::class.java).getHttpClientHolder().client.value
    } else {
        fallbackClient
    }
}
