/*
 * Runs a screen that replies to a message thread. On creation it reads the thread id from saved
 * state, fetches the config and the thread once, and fills the view state with the topic, a
 * derived subject and the allowed MIME types. Later user events come through onEvent, which
 * updates state directly, launches coroutines to attach files or send, or emits an effect to view
 * an attachment.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage

import androidx.lifecycle.SavedStateHandle
import com.bralatro.mobile.android.invest.R
import messaging.EvtaLiaRepository
import messaging.FileReader
import messaging.MimeTypeHolder
import com.bralatro.mobile.android.invest.data.messaging.config.EvtaLiaConfigRepository
import mailbox.MailboxEventHandler
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageEffect
import app.presentation.core.ViewEffect
import app.presentation.core.ViewEvent
import replymessage.ReplyToMessageViewState
import evtalia.AttachmentAction
import evtalia.resolveMimeTypes
import strings.StringProvider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class ReplyToMessageViewModel(
    savedStateHandle: SavedStateHandle,
    private val evtaLiaConfig: EvtaLiaConfigRepository,
    val messageThreadRepository: EvtaLiaRepository,
    val evtaLiaDataSource: FileReader,
    private val attachmentFormatter: MimeTypeHolder,
    val mailboxRefreshStateEmitter: MailboxEventHandler,
    private val stringProvider: StringProvider
) : BaseViewModel<ViewEvent, ReplyToMessageViewState, NewMessageEffect>() {

    /**
     * Lazy, so the string is only looked up on first use, inside the success branch below.
     */
    private val replyHeaderPrefix by lazy { stringProvider.getString(R.string.message_centre_reply_header_prefix) }

    /**
     * Construction fails with IllegalArgumentException if the navigation arguments lack this key.
     */
    val messageThreadId: String =
        requireNotNull(savedStateHandle["message_thread_id"])

    init {
        // Loads the config and the thread together and fills the reply form from the thread's last message.
        viewModelScope.launch {
            // Each flow emits exactly once, so combine runs its block a single time, after both
            // the config and the thread have loaded.
            val evtaLiaConfigFlow = flow { emit(evtaLiaConfig.getConfig()) }
            val messageThreadFlow =
                flow { emit(messageThreadRepository.getMessageThread(id = messageThreadId)) }

            // If loading the thread fails, onSuccess skips the block and the state keeps its
            // current value, ReplyToMessageViewState.EMPTY at start.
            combine(evtaLiaConfigFlow, messageThreadFlow) { config, threadResult ->
                threadResult
                    .onSuccess { thread ->
                        setState {
                            // The thread must hold at least one message, since last() throws
                            // NoSuchElementException on an empty list.
                            val messageHeader = thread.messages.last().header
                            // A header that already starts with the prefix, ignoring case, is kept as
                            // is; otherwise prefix, space, header: prefix P with header "Hello" gives
                            // "P Hello".
                            val subject = if (messageHeader.startsWith(replyHeaderPrefix, ignoreCase = true)) messageHeader
                            else "$replyHeaderPrefix $messageHeader"

                            // Sets isSendingMessage to false once loading finishes and keeps every
                            // other field of the current state.
                            copy(
                                evtaLiaConfig = config,
                                topic = thread.topic,
                                subject = subject,
                                whiteListedMimeTypes = config.mimeTypes.resolveMimeTypes(attachmentFormatter),
                                isSendingMessage = false
                            )
                        }
                    }
            }.collect()
        }
    }

    override fun createInitialState() = ReplyToMessageViewState.EMPTY

    override fun onEvent(event: ViewEvent) {
        // Every event must be a ReplyMessageAction; any other ViewEvent makes this cast throw
        // ClassCastException.
        when (val action = event as ReplyMessageAction) {
            is ReplyMessageAction.MessageChanged -> setState { copy(message = action.input) }
            is ReplyMessageAction.AttachFile -> viewModelScope.launch { AttachFileCoroutine(action.fileUri) }
            is ReplyMessageAction.Dismissed -> viewModelScope.launch { SendMessageCoroutine() }
            is ReplyMessageAction.SelectedAttachmentMenuItem ->
                when (val menuItem = action.item) {
                    is AttachmentAction.Delete -> setState()
                        { copy(attachments = attachments - action.fileUri) }
                    is AttachmentAction.View -> setEffect {
                        // The provider receives a fresh action with the View item and the file
                        // URI, and the effect is the result of invoking it.
                        NewMessageStateProvider(
                            ReplyMessageAction.SelectedAttachmentMenuItem(menuItem, action.fileUri)
                        )()
                    }
                }
        }
    }
}
