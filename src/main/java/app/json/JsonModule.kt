package app.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Provides the app's base Moshi: generated adapters first, Kotlin reflection as the fallback. */
object JsonModule {
    private val json: Moshi by lazy { Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build() }

    @JvmStatic
    fun provideJson(): Moshi = json
}
