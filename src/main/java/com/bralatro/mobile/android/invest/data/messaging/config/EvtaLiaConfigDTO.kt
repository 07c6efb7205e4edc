package com.bralatro.mobile.android.invest.data.messaging.config

/**
 * The message centre's limits and topics, as the server sends them under "config".
 */
data class EvtaLiaConfigDTO(
    val maxMessageContentLengthInChars: Int,
    val maxSubjectLengthInChars: Int,
    val maxAttachmentCount: Int,
    val maxAttachmentTotalSizeInMb: Int,
    val topics: List<MessageTopicDTO>,
    val freeWritingPluginBlacklistedAttachmentExtensions: List<String>,
    val freeWritingPluginWhitelistedAttachmentExtensions: List<String>,
)

data class MessageTopicDTO(val id: String)

data class EvtaLiaConfigWrapperDTO(val config: EvtaLiaConfigDTO)

/** The number of message threads the user has not read. */
data class UnreadCountDTO(val count: Int)
