/*
 * Sizes from XXS up to L, read from JSON by constant name.
 */
package app.nortefen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class WidgetSize {

    XXS,

    XS,

    S,

    M,

    L,
}
