/*
 * Holds a checkbox's name and label; withName returns a copy with the new name, same label.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass
import app.nortefen.model.RenamableWidget

@JsonClass(generateAdapter = true)
data class CheckBox(
    override val name: String,
    val label: String
) : RenamableWidget {

    override fun withName(name: String) = CheckBox(name, label)
}
