/*
 * Describes the JSON shape of one message thread: a wrapper holding a single thread, whose
 * messages each carry a list of attachment summaries, with a Moshi adapter converting each nested
 * class.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageThreadWrapperDTO(
    val thread: MessageThreadDTO
) {
    /**
     * Only tradingAccountId may be null or absent; every other field must be present in the JSON,
     * or parsing fails.
     */
    @JsonClass(generateAdapter = true)
    data class MessageThreadDTO(
        val threadId: Long,
        val customerId: Long,
        val tradingAccountId: String?,
        val topic: String,
        val messages: List<MessageDetailsDTO>
    )

    @JsonClass(generateAdapter = true)
    data class MessageDetailsDTO(
        val header: String,
        val body: String,
        val type: String,
        val readByClient: Boolean,
        val time: String,
        val attachmentSummaries: List<AttachmentSummaryDTO>
    )

    @JsonClass(generateAdapter = true)
    data class AttachmentSummaryDTO(
        val attachmentId: Long,
        val attachmentName: String,
        val extension: String
    )
}
