/*
 * Holds one activity summary in which only linkedDocumentId may be null. Through @JsonClass, Moshi
 * reads and writes it with ActivitySummaryDTOJsonAdapter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivitySummaryDTO(
        val id: String,
        val accountId: String,
        val timestamp: String,
        val type: String,
        val name: String,
        val description: String,
        val linkedDocumentId: String?,
        val properties: List<DynamicProperty>
)
