/*
 * Button widget model with a name, a label and an Action. The Action holds an optional Branch and
 * an optional DuplicateComponents that lists widgets and a beforeComponent string. withName builds
 * a new button with the same label and action.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Branch
import com.squareup.moshi.JsonClass
import app.nortefen.model.RenamableWidget

@JsonClass(generateAdapter = true)
data class TextButton(
    override val name: String,
    val label: String,
    val action: Action
): RenamableWidget {
    override fun withName(name: String) =
        TextButton(name, label, action)

    @JsonClass(generateAdapter = true)
    data class Action(
        val branch: Branch?,
        val duplicateComponents: DuplicateComponents?
    )

    @JsonClass(generateAdapter = true)
    data class DuplicateComponents(
        val beforeComponent: String,
        val components: List<RenamableWidget>
    )
}
