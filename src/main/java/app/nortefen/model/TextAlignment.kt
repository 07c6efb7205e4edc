/*
 * Horizontal text alignment, read from JSON as "left", "right" or "center".
 */
package app.nortefen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TextAlignment {

    @Json(name = "left")
    LEFT,

    @Json(name = "right")
    RIGHT,

    @Json(name = "center")
    CENTER
}
