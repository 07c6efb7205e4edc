/*
 * Holds one widget's data as decoded from JSON by a Moshi-generated adapter, exposing id and type
 * through WidgetIdentity. Nearly every display field is nullable, so a widget fills only the
 * fields it uses. Nested widgets are held in elements.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonClass
import app.nortefen.model.ButtonStyle
import app.nortefen.model.Orientation
import app.nortefen.model.TextAlignment
import app.nortefen.model.WidgetIdentity
import app.nortefen.model.WidgetSection

/**
 * The generated adapter uses the declared defaults for name, id, properties and type when those
 * keys are absent.
 */
@JsonClass(generateAdapter = true)
data class PrileLin(
    val name: String = "",
    override val id: String = "",
    val properties: List<DynamicProperty> = emptyList(),
    val rangeStartLabel: String?,
    val rangeMidLabel: String?,
    val rangeEndLabel: String?,
    val orientation: Orientation?,
    val higherIsBetter: Boolean?,
    override val type: String = "",
    val notes: List<DynamicNote>?,
    val columns: Int?,
    val label: String?,
    val header: String?,
    val footer: String?,
    val url: String?,
    val iconUrl: String?,
    val iconOverlayUrl: String?,
    val icon: String?,
    val align: TextAlignment?,
    val isSticky: Boolean?,
    val teaser: Teaser?,
    val button: LegacyButton?,
    val bottomSheetLink: LegacyButton?,
    val description: String?,
    val dismissable: Boolean?,
    val style: ButtonStyle?,
    val ctaTitle: String?,
    val status: String?,
    val link: LegacyButton?,
    val value: String?,
    val fontWeight: Int?,
    val color: String?,
    val fontSize: Int?,
    val elements: List<WidgetIdentity>?,
    val stackDirection: Orientation?,
    val spacing: Int?,
    val scrollable: Boolean?,
    val sheet: Sheet?,
    val cornerRadius: WidgetSection?,
    val disabled: Boolean?,
) : WidgetIdentity {

    companion object {
        /**
         * Every argument is positional, so reordering constructor parameters would silently shift
         * these values. Type is "text" and notes is an empty list rather than null; every other
         * field is null.
         */
        val EMPTY = PrileLin(
            "", "", listOf(), null, null, null, null, null,
            "text", listOf(), null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
        )
    }
}
