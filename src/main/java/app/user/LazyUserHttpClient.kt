/*
 * Defers building the user's OkHttp client until client.value is first read, then caches that
 * client.
 */
package app.user

import app.auth.AuthenticatedHttpClientInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient

class LazyUserHttpClient(
    okHttpClientBuilder: OkHttpClient.Builder,
    authenticatedHttpClientInterceptor: AuthenticatedHttpClientInterceptor,
    extraInterceptor: HttpLoggingInterceptor,
) {
    /**
     * Interceptors run in the order they are added, so the authentication interceptor changes each
     * request before the logging interceptor sees it.
     */
    val client = lazy {
        okHttpClientBuilder
            .addInterceptor(authenticatedHttpClientInterceptor)
            .addInterceptor(extraInterceptor)
            .build()
    }
}
