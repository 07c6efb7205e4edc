/*
 * Backs the new-message form: user edits go into a saved form held in the SavedStateHandle, and a
 * combined flow turns that form, the messaging config and the account summaries into the displayed
 * state. Attachments are kept in two places. The displayed state maps each URI to its read file,
 * while the saved form keeps only the URIs, so after restoration the collector reads any URI
 * missing from the map. Adding or deleting a file updates the displayed map first, then the saved
 * list.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.data.messaging.config.EvtaLiaConfigRepository
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import messaging.FileReader
import messaging.FileTooLargeException
import messaging.EvtaLiaRepository
import messaging.MimeTypeHolder
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import com.bralatro.mobile.android.invest.presentation.features.evtalia.accountId
import com.bralatro.mobile.android.invest.presentation.features.evtalia.accountType
import evtalia.AttachmentAction
import evtalia.resolveMimeTypes
import mailbox.MailboxEventHandler
import app.attachment.FileAttachment
import evtalia.newmessage.NewMessageSavedState
import evtalia.newmessage.NewMessageViewState

class NewMessageViewModel(
    private val accountsRepository: AccountsRepository,
    private val messagingConfig: EvtaLiaConfigRepository,
    internal val evtaLiaRepository: EvtaLiaRepository,
    private val fileReader: FileReader,
    private val mimeTypeHolder: MimeTypeHolder,
    internal val mailboxRefreshStateEmitter: MailboxEventHandler,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<NewMessageEvent, NewMessageViewState, NewMessageEffect>() {

    /**
     * The stored form survives process recreation under this key. Its default is empty except for
     * the topic preset in the saved-state arguments, or an empty topic if none was given.
     */
    val state = savedStateHandle.getLiveData(
        "new_message_saved_state",
        NewMessageSavedState.EMPTY.copy(
            selectedTopic = savedStateHandle.get<String>("predefined_message_topic") ?: ""
        )
    )

    init {
        viewModelScope.launch {
            // Rebuilds the screen state whenever the config, the accounts or the saved form change;
            // newly added attachments are read as the saved form is emitted.
            launchCollect(
                combine(
                    flow { emit(messagingConfig.config()) },
                    accountsRepository.summariesFlow,
                    state.asFlow().distinctUntilChanged().onEach { readNewFiles(it.attachments) },
                ) { config, accountsResult, savedState ->
                    val accounts = accountsResult.getOrNull()
                        ?.map { it.accountId to it.accountType }
                        ?: emptyList()
                    // Account summaries that failed to load yield an empty account list instead of
                    // stopping the collection. The config flow emits once, so later rebuilds come
                    // from account or form changes.
                    setState {
                        copy(
                            evtaLiaConfig = config,
                            accounts = accounts,
                            selectedTradingAccountId = savedState.selectedTradingAccountId,
                            selectedTopic = savedState.selectedTopic,
                            subject = savedState.subject,
                            message = savedState.message,
                            whiteListedMimeTypes = config.freeWritingPluginWhitelistedAttachmentExtensions.resolveMimeTypes(mimeTypeHolder),
                            isLoading = false,
                        )
                    }
                }
            )
        }
    }

    override fun onEvent(event: NewMessageEvent) {
        when (event) {
            is NewMessageEvent.SubjectChanged -> saveState(SubjectChangedReducer(event))
            is NewMessageEvent.MessageChanged -> saveState(MessageChangedReducer(event))
            is NewMessageEvent.SelectedTopicChanged -> saveState(TopicChangedReducer(event))
            is NewMessageEvent.SelectedTradingAccountChanged -> saveState(TradingAccountChangedReducer(event))

            is NewMessageEvent.AttachFile -> {
                // Reading runs in a coroutine because readFile suspends; the view model scope
                // cancels it when the view model is cleared.
                viewModelScope.launch {
                    readFile(event.fileUri)
                }
            }

            is NewMessageEvent.SendMessageEvent -> {
                viewModelScope.launch {
                    SendMessageCoroutine(this@NewMessageViewModel)
                }
            }

            is NewMessageEvent.SelectedAttachmentMenuItem -> {
                when (val menuItem = event.item) {
                    is AttachmentAction.Delete -> {
                        // Removing the key from the ui map and writing the shorter URI list back
                        // keeps both copies in step, so the re-emitted saved form has no new URI
                        // to read.
                        val removed = uiState.value.attachments - event.fileUri
                        setState { copy(attachments = removed) }
                        saveState { copy(attachments = removed.toUriList()) }
                    }
                    is AttachmentAction.View -> {
                        setEffect(ViewAttachmentProvider(event))
                    }
                }
            }
        }
    }

    override fun createInitialState(): NewMessageViewState {
        return NewMessageViewState.EMPTY
    }

    suspend fun readFile(uri: Uri) {
        // A URI already attached is ignored, so picking the same file twice or replaying the saved
        // list does not read it again.
        if (uiState.value.attachments.containsKey(key = uri)) {
            return
        }
        // On success the map is copied before the new entry is added, leaving the current state's
        // map unchanged. For example, with a attached, reading b shows a and b and saves both
        // URIs.
        fileReader
            .invoke(uri)
            .fold(
                onSuccess = { result ->
                    val attachments = HashMap(uiState.value.attachments)
                    attachments[uri] = result
                    setState { copy(attachments = attachments) }
                    saveState { copy(attachments = attachments.toUriList()) }
                },
                onFailure = { throwable ->
                    when (throwable) {
                        is FileTooLargeException -> {
                            // A file over the size limit reports the limit in megabytes; any other
                            // read failure emits a dismiss effect instead.
                            setEffect { NewMessageEffect.FileTooLarge(throwable.maxSizeMb) }
                        }
                        else -> {
                            setEffect { NewMessageEffect.DismissEffect }
                        }
                    }
                }
            )
    }

    /**
     * Only the keys are saved, in the map's iteration order, which for the HashMap built in
     * readFile is not insertion order.
     */
    internal fun Map<Uri, FileAttachment>.toUriList() = map { it.key }

    private suspend fun readNewFiles(list: List<Uri>) {
        // Files are read one after another. For example, a restored list [a, b] with only a in the
        // ui map reads just b.
        list.filterNot { uiState.value.attachments.containsKey(key = it) }.forEach { spUri ->
            readFile(spUri)
        }
    }

    private fun saveState(block: NewMessageSavedState.() -> NewMessageSavedState) {
        // A missing LiveData value falls back to the empty form. Assigning value uses
        // LiveData.setValue, which must run on the main thread.
        val currentState = state.value ?: NewMessageSavedState.EMPTY
        state.value = block.invoke(currentState)
    }

}
