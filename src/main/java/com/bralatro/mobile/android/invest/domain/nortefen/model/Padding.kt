/*
 * Four side insets, each a required WidgetSize, with no defaults and no nullable sides.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import app.nortefen.model.WidgetSize
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Padding(
    val left: WidgetSize,
    val right: WidgetSize,
    val top: WidgetSize,
    val bottom: WidgetSize
)
