/*
 * Renamable widget with a markdown body; name defaults to "Markdown" and withName returns a
 * renamed copy.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import app.nortefen.model.RenamableWidget
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Markdown(
    override val name: String = "Markdown",
    val body: String,
) : RenamableWidget {
    override fun withName(name: String) = copy(name = name)
}
