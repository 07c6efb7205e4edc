/*
 * Describes one formatted value: a required format and value string, with optional name, label,
 * currency code, decimal count, percentage, color and extra values. Because nested holds further
 * DynamicProperty items, instances can form a tree. withValue swaps only the value, and BLANK
 * supplies an empty placeholder.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonClass
import app.nortefen.model.DynamicValueType

@JsonClass(generateAdapter = true)
data class DynamicProperty constructor(
    val name: String?,
    val label: String?,
    val format: DynamicValueType,
    val value: String,
    val currencyCode: String?,
    val numberOfDecimals: Int?,
    val nested: List<DynamicProperty>?,
    val additionalValues: List<String>?,
    val percentageValue: String?,
    val color: String?
) {
    /**
     * copy is shallow, so the returned instance shares the same nested and additionalValues lists
     * as the original.
     */
    fun withValue(value: String): DynamicProperty {
        return copy(value = value)
    }

    companion object {
        /**
         * A single shared instance with empty strings for name, label and value, an UNKNOWN
         * format, and null for every optional field.
         */
        val BLANK = DynamicProperty(
                name = "",
                label = "",
                format = DynamicValueType.UNKNOWN,
                value = "",
                currencyCode = null,
                numberOfDecimals = null,
                nested = null,
                additionalValues = null,
                percentageValue = null,
                color = null
        )
    }
}
