/*
 * Holds the immutable screen state of a message reply. Its limits and flags are derived from the
 * config, the text and the attachments each time a copy is built.
 */
package replymessage

import android.net.Uri
import com.bralatro.mobile.android.invest.data.messaging.config.EvtaLiaConfigDTO
import com.bralatro.mobile.android.invest.data.messaging.config.defaultConfig
import app.attachment.FileAttachment
import app.presentation.core.ViewState

data class ReplyToMessageViewState(
    val evtaLiaConfig: EvtaLiaConfigDTO,
    val topic: String,
    val subject: String,
    val message: String,
    val attachments: Map<Uri, FileAttachment>,
    val isLoading: Boolean,
    val whiteListedMimeTypes: List<String>,
    val isSendingMessage: Boolean
) : ViewState {
    val maxMessageLength: Int =
        evtaLiaConfig.maxMessageContentLengthInChars
    /**
     * This value can go negative: with a limit of 500 and a 520-character message it is -20.
     */
    val remainingLength: Int =
        maxMessageLength - message.length

    val maxAttachments = evtaLiaConfig.maxAttachmentCount
    val canAddAttachment: Boolean =
        attachments.size < maxAttachments

    /**
     * Sending needs non-empty text, so attachments alone do not enable it, and it stays off while
     * a send is running. hasContent instead counts attachments and ignores text that is only
     * whitespace.
     */
    val canSend: Boolean = message.isNotEmpty() && !isSendingMessage
    val hasContent: Boolean = attachments.isNotEmpty() || message.isNotBlank()

    companion object {
        // Starts from the default config with no text, attachments or allowed MIME types.
        val EMPTY = ReplyToMessageViewState(
            evtaLiaConfig = defaultConfig(),
            topic = "",
            subject = "",
            message = "",
            attachments = emptyMap(),
            isLoading = false,
            whiteListedMimeTypes = emptyList(),
            isSendingMessage = false
        )
    }
}
