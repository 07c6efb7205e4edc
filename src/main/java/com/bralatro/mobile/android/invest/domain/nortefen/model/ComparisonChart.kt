/*
 * Holds one comparison chart widget: a required id, a type that defaults to "comparisonChart", an
 * optional label, two optional Performance values and two optional lists of view range strings.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonClass
import app.nortefen.model.WidgetIdentity

@JsonClass(generateAdapter = true)
data class ComparisonChart(
    override val id: String,
    override val type: String = "comparisonChart",
    val label: String?,
    val isinValue: Performance?,
    val category: Performance?,
    val defaultViewRange: List<String>?,
    val expandedViewRange: List<String>?
) : WidgetIdentity {

    /**
     * Returns the stored type, which holds the default only when none was given at construction.
     */
    fun widgetType(): String {
        return type
    }
}
