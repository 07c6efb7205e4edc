/*
 * Layout direction, read from JSON as "horizontal" or "vertical".
 */
package app.nortefen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Orientation {

    @Json(name = "horizontal")
    HORIZONTAL,

    @Json(name = "vertical")
    VERTICAL;
}
