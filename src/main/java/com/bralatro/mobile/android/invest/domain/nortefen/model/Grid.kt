/*
 * Describes a grid widget with an id, optional label, column count and nested child widgets, typed
 * grid by default.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonClass
import app.nortefen.model.WidgetIdentity

@JsonClass(generateAdapter = true)
public data class Grid(
  override val id: String,
  override val type: String = "grid",
  val label: String?,
  val numberOfColumns: Int,
  val properties: List<WidgetIdentity>
) : WidgetIdentity
