/*
 * Builds the built-in messaging configuration that the repository falls back to when the remote
 * one cannot be loaded: length and attachment limits, eight fixed topic ids, and the blocked and
 * allowed attachment file extensions.
 */
package com.bralatro.mobile.android.invest.data.messaging.config

internal fun defaultConfig() = EvtaLiaConfigDTO(
    maxMessageContentLengthInChars = 4000,
    maxSubjectLengthInChars = 250,
    maxAttachmentCount = 4,
    maxAttachmentTotalSizeInMb = 25,
    topics = listOf(
        MessageTopicDTO(id = "Account Fees"),
        MessageTopicDTO(id = "Alerts"),
        MessageTopicDTO(id = "CMC"),
        MessageTopicDTO(id = "Income"),
        MessageTopicDTO(id = "Orders"),
        MessageTopicDTO(id = "Statements"),
        MessageTopicDTO(id = "Transfers"),
        MessageTopicDTO(id = "Other")
    ),
    freeWritingPluginBlacklistedAttachmentExtensions = listOf("exe", "msi"),
    freeWritingPluginWhitelistedAttachmentExtensions = listOf("jpeg", "jpg", "pdf")
)
