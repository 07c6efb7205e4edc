package app.user

import app.auth.AuthenticatedHttpClientInterceptor
import network.ExtraInterceptor
import okhttp3.OkHttpClient

class LazyUserHttpClient(
    okHttpClientBuilder: OkHttpClient.Builder,
    authenticatedHttpClientInterceptor: AuthenticatedHttpClientInterceptor,
    extraInterceptor: ExtraInterceptor,
) {
    val client = lazy {
        okHttpClientBuilder
            .addInterceptor(authenticatedHttpClientInterceptor)
            .addInterceptor(extraInterceptor)
            .build()
    }
}
