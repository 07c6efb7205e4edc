/*
 * JSON model pairing a thread id and message contents with file attachments that default to an
 * empty list when absent.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageThreadReply(
    val thread: MessageThreadDTO,
    val attachments: List<FileAttachmentDTO> = emptyList()
) {
    @JsonClass(generateAdapter = true)
    data class MessageThreadDTO(
        val threadId: String,
        val messages: List<MessageContentDTO>
    )
}
