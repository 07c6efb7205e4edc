/*
 * Adds the default device and version headers and a bearer token to each outgoing OkHttp request,
 * then passes the rebuilt request down the chain and returns its response.
 */
package app.auth

import app.versioning.VersionSource
import kotlinx.coroutines.runBlocking
import network.DeviceIdProvider
import network.addDefaultHeaders
import okhttp3.Interceptor
import okhttp3.Response
import session.SessionTokenRepository

class AuthenticatedHttpClientInterceptor(
    private val configProvider: VersionSource,
    private val deviceIdProvider: DeviceIdProvider,
    private val sessionTokenRepository: SessionTokenRepository,
) : Interceptor {

    // OkHttp interceptors are synchronous, so the suspending device id lookup is bridged with runBlocking.
    override fun intercept(
        chain: Interceptor.Chain
    ): Response = runBlocking {
        val builder = chain.request().newBuilder()

        val deviceId = deviceIdProvider.deviceId()
        builder.addDefaultHeaders(deviceId, configProvider.versionName)
        // The token is read from the repository's current value on each request, so a request sent
        // after the tokens change carries the new access token. Request.Builder.header replaces
        // any Authorization header already on the request.
        builder.header(
            "Authorization",
            "Bearer ${sessionTokenRepository.tokens.value.accessToken}"
        )

        chain.proceed(builder.build())
    }
}
