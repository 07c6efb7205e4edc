/*
 * Text input widget model with optional header, hint, mask, input type, visibility, enabled and
 * disabled conditions, and validation settings. withName returns a copy in which only the name has
 * changed.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.domain.dynamic.forms.CurrencyInputType
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Description
import com.bralatro.mobile.android.invest.domain.dynamic.forms.InputType
import com.squareup.moshi.JsonClass
import app.nortefen.model.RenamableWidget

@JsonClass(generateAdapter = true)
data class TextField(
    override val name: String,
    val placeholder: String,
    val header: String? = null,
    val hint: String? = null,
    val mask: String? = null,
    val explanation: Description? = null,
    val shouldBecomeFirstResponder: Boolean? = null,
    val inputType: InputType? = null,
    val valueForPlaceholder: String?,
    val keyboardType: String?,
    val submitLabel: String?,
    val characterLimit: Int?,
    val isDisabled: Condition?,
    val isSecure: Boolean = false,
    val capitalisation: String?,
    val validation: List<Validation>?,
    val isVisible: Condition? = null,
    val isEnabled: Condition? = null,
    val isMultiline: Boolean = false,
): RenamableWidget {
    /**
     * copy keeps every other setting, including the defaulted flags isSecure and isMultiline.
     */
    override fun withName(name: String) =
        copy(name = name)

    companion object {
        // Sample field with an empty name, placeholder and header and a GBP currency input type.
        // Every other option is null or left at its default.
        val forPreview = TextField(
            "",
            "",
            "",
            shouldBecomeFirstResponder = null,
            inputType = CurrencyInputType("GBP"),
            valueForPlaceholder = null,
            keyboardType = null,
            submitLabel = null,
            characterLimit = null,
            isDisabled = null,
            capitalisation = null,
            validation = null
        )
    }
}
