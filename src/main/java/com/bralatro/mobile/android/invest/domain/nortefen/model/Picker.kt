/*
 * Describes a picker widget in a dynamic form as an immutable value that Moshi reads and writes
 * through the adapter requested by @JsonClass. The optional fields are nullable, and only
 * associatedKeys has a default, an empty list. As a RenamableWidget, the picker can be renamed
 * only through withName, which returns a copy.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.domain.dynamic.forms.DataSource
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Description
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerDataSource
import app.nortefen.model.RenamableWidget

@JsonClass(generateAdapter = true)
data class Picker(
    override val name: String,
    val style: PickerStyle,
    val header: String?,
    val additionalPropertyName: String?,
    val explanation: Description?,
    val data: PickerDataSource,
    val isVisible: Condition?,
    val isEnabled: Condition?,
    val associatedKeys: List<String> = emptyList(),
) : RenamableWidget {
    override fun withName(name: String) = copy(name = name)

    @JsonClass(generateAdapter = false)
    enum class PickerStyle {
        @Json(name = "cells")
        Cells,

        @Json(name = "wheel")
        Wheel,

        @Json(name = "dropDown")
        DropDown
    }

    companion object {
        private val NULL = Picker(
            name = "",
            style = PickerStyle.Cells,
            header = null,
            additionalPropertyName = null,
            explanation = null,
            data = DataSource("", null, emptyList()),
            isVisible = null,
            isEnabled = null,
            associatedKeys = emptyList(),
        )
    }
}
