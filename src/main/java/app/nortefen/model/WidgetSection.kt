/*
 * Section names, read from JSON as "outer", "inner" or "controls".
 */
package app.nortefen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class WidgetSection {

    @Json(name = "outer")
    OUTER,

    @Json(name = "inner")
    INNER,

    @Json(name = "controls")
    CONTROLS
}
