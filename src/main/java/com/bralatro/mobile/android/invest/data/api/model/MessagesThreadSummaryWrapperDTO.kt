/*
 * Describes a list of thread summaries. Each pairs message text, header and time with the thread's
 * ids, topic, message count and read and attachment flags; the ids here are Int, not Long as in
 * MessageThreadDTO.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessagesThreadSummaryWrapperDTO(
    val messages: List<MessageThreadSummaryDTO>
) {
    @JsonClass(generateAdapter = true)
    data class MessageThreadSummaryDTO(
        val body: String,
        val customerId: Int,
        val threadId: Int,
        val hasAttachment: Boolean,
        val header: String,
        val messageStatus: String,
        val numberOfMessages: Int,
        val readByClient: Boolean,
        val time: String,
        val topic: String
    )
}
