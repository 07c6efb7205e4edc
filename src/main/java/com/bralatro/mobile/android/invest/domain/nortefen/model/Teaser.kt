/*
 * Data class for a teaser: a title, a description, an icon, a list of Feature items and a Button,
 * all non-null, each with a generated adapter requested.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Teaser(
    val title: String,
    val description: String,
    val icon: String,
    val features: List<Feature>,
    val button: Button
) {
    @JsonClass(generateAdapter = true)
    data class Feature(
        val title: String,
        val icon: String
    )

    @JsonClass(generateAdapter = true)
    data class Button(
        val label: String,
        val url: String
    )
}
