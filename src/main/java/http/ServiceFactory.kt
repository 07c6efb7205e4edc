package http

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Builds a Retrofit service on the given client, JSON and base URL. */
object ServiceFactory {
    @JvmStatic
    fun <T> createService(client: OkHttpClient, moshi: Moshi, baseUrl: String, service: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(service)
}
