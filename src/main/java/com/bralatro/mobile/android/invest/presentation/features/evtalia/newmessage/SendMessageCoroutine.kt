/*
 * Sends the drafted message. It marks the state as sending and shows progress, then reads the form
 * fields and attachments from the current UI state and passes them to the repository. On failure
 * it shows an error and clears the sending flag.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import mailbox.MailboxEvent
import com.bralatro.mobile.android.invest.presentation.features.evtalia.toFileAttachmentDtos

@Suppress("NAME_SHADOWING")
internal suspend fun SendMessageCoroutine(viewModel: NewMessageViewModel) {
    viewModel.setState { copy(isSendingMessage = true) }

    viewModel.setEffect { NewMessageEffect.ShowSendingEffect }

    val store = viewModel.uiState.value

    val result: Result<Unit> =  viewModel.evtaLiaRepository.sendMessage(
        tradingAccountId = store.selectedTradingAccountId,
        topicId = store.selectedTopic,
        subject = store.subject,
        body = store.message,
        attachments = store.attachments.toFileAttachmentDtos()
    )

    // On success, isSendingMessage stays true and the mailbox is told to refresh.
    if (result.isSuccess) {
        viewModel.setEffect { NewMessageEffect.MessageSentEffect }
        viewModel.mailboxRefreshStateEmitter.onEvent(MailboxEvent.Refresh)
    } else {
        viewModel.setEffect { NewMessageEffect.ShowSendErrorEffect }
        // Clearing the flag only on failure lets the user retry.
        viewModel.setState { copy(isSendingMessage = false) }
    }
}
