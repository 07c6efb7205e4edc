/*
 * Wraps one MessageAttachmentDTO under the JSON key "attachment"; the nested type holds an integer
 * id, an extension and the attachment string.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageAttachmentWrapperDTO(
    val attachment: MessageAttachmentDTO
) {

    @JsonClass(generateAdapter = true)
    data class MessageAttachmentDTO(
        val attachmentId: Int,
        val extension: String,
        val attachment: String
    )
}
