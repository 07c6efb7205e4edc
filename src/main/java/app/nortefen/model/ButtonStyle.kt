/*
 * Button styles read from JSON by their lowercase wire names, plus a lenient string lookup that
 * never fails.
 */
package app.nortefen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ButtonStyle {

    @Json(name = "primary")
    PRIMARY,

    @Json(name = "ghost")
    GHOST,

    @Json(name = "tertiary")
    TERTIARY,

    @Json(name = "branded")
    BRANDED,

    @Json(name = "card")
    CARD;

    companion object {

        // Case-insensitive match on the constant name; falls back to PRIMARY.
        fun fromString(style: String?): ButtonStyle {
            return ButtonStyle.values().firstOrNull {
                // A null style matches no constant, so it also yields PRIMARY.
                it.name.lowercase() == style?.lowercase()
            } ?: PRIMARY
        }
    }
}
