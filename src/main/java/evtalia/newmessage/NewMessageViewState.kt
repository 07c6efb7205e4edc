/*
 * Immutable screen state for composing a message, with derived flags computed from the config and
 * draft fields at construction. Copying the state with new fields runs the constructor again, so
 * the flags are recomputed.
 */
package evtalia.newmessage

import android.net.Uri
import app.attachment.FileAttachment
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.data.messaging.config.EvtaLiaConfigDTO
import com.bralatro.mobile.android.invest.data.messaging.config.defaultConfig
import invest.account.AccountType

data class NewMessageViewState(
    val evtaLiaConfig: EvtaLiaConfigDTO,
    val accounts: List<Pair<String, AccountType>>,
    val selectedTradingAccountId: String?,
    val selectedTopic: String,
    val subject: String,
    val message: String,
    val attachments: Map<Uri, FileAttachment>,
    val isLoading: Boolean,
    val whiteListedMimeTypes: List<String>,
    val isSendingMessage: Boolean
) : ViewState {

    val topicNames = evtaLiaConfig.topics.map { it.id }
    val maxSubjectLength = evtaLiaConfig.maxSubjectLengthInChars
    val maxMessageLength = evtaLiaConfig.maxMessageContentLengthInChars
    val maxAttachments = evtaLiaConfig.maxAttachmentCount

    /**
     * This can go negative when the message exceeds the limit; for example, a limit of 500 with
     * 520 characters gives -20.
     */
    val remainingMessageLength = maxMessageLength - message.length

    val canAddAttachments = attachments.size < evtaLiaConfig.maxAttachmentCount

    /**
     * Only emptiness is checked, so a whitespace-only subject or message still allows sending,
     * unlike hasContent, which uses isNotBlank.
     */
    val canSend = selectedTopic.isNotEmpty() && subject.isNotEmpty() && message.isNotEmpty() && !isSendingMessage

    val hasContent = attachments.isNotEmpty() || message.isNotBlank() || subject.isNotBlank()

    companion object {
        // Starts in the loading state with the default config, no accounts and an empty draft.
        val EMPTY = NewMessageViewState(
            evtaLiaConfig = defaultConfig(),
            accounts = listOf(),
            selectedTradingAccountId = null,
            selectedTopic = "",
            subject = "",
            message = "",
            attachments = mapOf(),
            isLoading = true,
            whiteListedMimeTypes = listOf(),
            isSendingMessage = false
        )
    }
}
