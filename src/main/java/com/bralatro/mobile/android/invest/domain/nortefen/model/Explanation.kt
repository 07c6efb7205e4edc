/*
 * Defines a named widget with title and detail text; withName returns a copy that differs only in
 * name.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass
import app.nortefen.model.RenamableWidget

@JsonClass(generateAdapter = true)
public data class Explanation(
  override val name: String = "Explanation",
  val title: String,
  val detail: String
) : RenamableWidget {
  override fun withName(name: String): RenamableWidget = copy(name = name)
}
