package app.api

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** Defaults shared by the API clients. */
object ApiDefaults {
    @JvmField
    val mediaType: MediaType = "application/json".toMediaType()
}
