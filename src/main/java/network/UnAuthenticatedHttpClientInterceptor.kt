/*
 * Adds the default headers to each request before passing it down the OkHttp chain. runBlocking
 * holds the interceptor's thread while the suspending device-id lookup runs.
 */
package network

import app.version.PackageVersionProvider
import app.versioning.VersionSource
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class UnAuthenticatedHttpClientInterceptor(
    private val deviceIdProvider: DeviceIdProvider,
    tokenStorage: PackageVersionProvider,
) : Interceptor {
    private val tokenStorage: VersionSource = tokenStorage

    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val request = chain.request().newBuilder().apply {
            val deviceId = deviceIdProvider.deviceId()
            // The versionName from tokenStorage is sent as the User-Agent.
            addDefaultHeaders(deviceId, tokenStorage.versionName)
        }.build()
        chain.proceed(request)
    }

}
