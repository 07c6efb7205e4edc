/*
 * Sends the reply through the repository, first setting the sending flag and showing a sending
 * effect. On success it sets a sent effect and emits Select on the mailbox refresh emitter. On
 * failure it sets an error effect and clears the flag, which lets canSend turn true again.
 */
package replymessage

import com.bralatro.mobile.android.invest.presentation.features.evtalia.toFileAttachmentDtos
import com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageEffect
import mailbox.MailboxEvent
import mailbox.emit
import com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage.ReplyToMessageViewModel

internal suspend fun sendMessage(viewModel: ReplyToMessageViewModel) {
    viewModel.setState {
        copy(
            isSendingMessage = true
        )
    }

    viewModel.setEffect {
        NewMessageEffect.ShowSendingEffect
    }

    // The state is read after the sending flag is set, and the subject is passed as the topic. On
    // success isSendingMessage stays true.
    val uiState = viewModel.uiState.value as ReplyToMessageViewState
    viewModel.messageThreadRepository
        .replyToMessage(
            messageThreadId = viewModel.messageThreadId,
            topic = uiState.subject,
            message = uiState.message,
            attachments = uiState.attachments.toFileAttachmentDtos()
        )
        .onSuccess {
            viewModel.setEffect {
                 NewMessageEffect.MessageSentEffect
            }
            viewModel.mailboxRefreshStateEmitter.emit(MailboxEvent.Select)
        }
        .onFailure {
            viewModel.setEffect {
                NewMessageEffect.ShowSendErrorEffect
            }
            viewModel.setState {
                copy(isSendingMessage = false)
            }
        }
}
