/*
 * Pairs an attachment name with its content, both as plain strings.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileAttachmentDTO(
    val attachmentName: String,
    val attachment: String
)
