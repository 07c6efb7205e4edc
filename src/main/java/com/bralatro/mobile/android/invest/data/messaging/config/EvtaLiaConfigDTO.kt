package com.bralatro.mobile.android.invest.data.messaging.config

import com.squareup.moshi.JsonClass

/**
 * The message centre's limits and topics, as the server sends them under "config".
 */
@JsonClass(generateAdapter = true)
data class EvtaLiaConfigDTO(
    val maxMessageContentLengthInChars: Int,
    val maxSubjectLengthInChars: Int,
    val maxAttachmentCount: Int,
    val maxAttachmentTotalSizeInMb: Int,
    val topics: List<MessageTopicDTO>,
    val freeWritingPluginBlacklistedAttachmentExtensions: List<String>,
    val freeWritingPluginWhitelistedAttachmentExtensions: List<String>,
)

@JsonClass(generateAdapter = true)
data class MessageTopicDTO(val id: String)

@JsonClass(generateAdapter = true)
data class EvtaLiaConfigWrapperDTO(val config: EvtaLiaConfigDTO)

/** The number of message threads the user has not read. */
@JsonClass(generateAdapter = true)
data class UnreadCountDTO(val count: Int)
