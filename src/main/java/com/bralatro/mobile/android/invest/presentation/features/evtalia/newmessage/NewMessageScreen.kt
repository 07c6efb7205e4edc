/*
 * Form that starts a new message thread. The state comes from NewMessageViewModel, and every edit
 * goes back to it as a NewMessageEvent. The screen itself keeps only UI flags: permission denied,
 * limit message shown and discard dialog shown, plus the column's layout coordinates. Attaching
 * requests the media permission first; on grant it opens the document picker for the allowed MIME
 * types, and a picked URI is sent as AttachFile. Back, from the system or the top bar, asks to
 * discard when there is content and otherwise finishes.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import evtalia.AttachmentErrorWrapper
import evtalia.AttachmentsRow
import evtalia.ConfigureNewMessageSideEffects
import evtalia.DiscardChangesDialog
import evtalia.EvtaLiaTopBar
import evtalia.NewMessageBody
import evtalia.rememberMediaPermissionState
import kotlinx.coroutines.launch

/** The form that starts a new message thread: topic, account, subject, message and attachments. */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@Composable
fun NewMessageScreen(onFinish: () -> Unit) {
    val viewModel: NewMessageViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()
    // The view model's effects go to the shared handler together with the snackbar host and
    // onFinish.
    ConfigureNewMessageSideEffects(viewModel.effects, scaffoldState.snackbarHostState, onFinish)

    // A cancelled pick returns null, and nothing is sent.
    val pickFile = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { viewModel.setEvent(NewMessageEvent.AttachFile(it)) }
    }
    var permissionDenied by remember { mutableStateOf(false) }
    // A grant opens the picker with the allowed MIME types. A denial stores the reported flag,
    // which the top bar then uses to show its dialog on attach.
    val mediaPermission = rememberMediaPermissionState({ pickFile.launch(state.whiteListedMimeTypes.toTypedArray()) }) {
        permissionDenied = it
    }
    var limitShown by remember { mutableStateOf(false) }
    var showDiscardDialog by remember { mutableStateOf(false) }
    // The system back and the top bar's navigate-up both use this lambda, so both ask the same
    // way.
    val onBack = { if (state.hasContent) showDiscardDialog = true else onFinish() }
    BackHandler(onBack = onBack)

    Scaffold(
        modifier = Modifier.imePadding(),
        scaffoldState = scaffoldState,
        topBar = {
            EvtaLiaTopBar(
                navigateUp = onBack,
                title = stringResource(R.string.message_centre),
                attachFile = { if (state.canAddAttachments) mediaPermission.launchPermissionRequest() else limitShown = true },
                showDialogOnAttach = permissionDenied,
                dialogMessageRes = R.string.message_centre_files_and_media_permission_text,
                sendMessage = { viewModel.setEvent(NewMessageEvent.SendMessageEvent) },
                isEnabled = state.canSend,
            )
        }
    ) { padding ->
        val scrollState = rememberScrollState()
        // This scope runs the scroll requested by the message body and is tied to this
        // composition.
        val scope = rememberCoroutineScope()
        // Null until the column is first laid out; the message body waits for it because it needs
        // the parent's coordinates.
        var coordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
        Column(
            Modifier.padding(padding).fillMaxSize().padding(horizontal = 16.dp).verticalScroll(scrollState)
                .onGloballyPositioned { coordinates = it }
        ) {
            Picker(stringResource(R.string.message_centre_select_topic), state.selectedTopic, state.topicNames) {
                viewModel.setEvent(NewMessageEvent.SelectedTopicChanged(it))
            }
            // The account picker shows the selected id, or an empty string when none is selected,
            // and offers the first element of each account pair.
            Picker(stringResource(R.string.message_centre_account), state.selectedTradingAccountId.orEmpty(), state.accounts.map { it.first }) {
                viewModel.setEvent(NewMessageEvent.SelectedTradingAccountChanged(it))
            }
            // An edit longer than maxSubjectLength is dropped, not cut short; with a limit of 5,
            // pasting "abcdef" leaves the subject as it was.
            TextField(
                value = state.subject,
                onValueChange = { if (it.length <= state.maxSubjectLength) viewModel.setEvent(NewMessageEvent.SubjectChanged(it)) },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                placeholder = { Text(stringResource(R.string.message_centre_subject)) },
                singleLine = true,
            )
            // The attachments row appears only when there are attachments; each menu action goes
            // to the view model with the file's URI.
            if (state.attachments.isNotEmpty()) {
                AttachmentsRow(attachments = state.attachments.values) { action, uri ->
                    viewModel.setEvent(NewMessageEvent.SelectedAttachmentMenuItem(action, uri))
                }
            }
            // The body is drawn only once the column's coordinates are known.
            coordinates?.let {
                NewMessageBody(
                    message = state.message,
                    maxLength = state.maxMessageLength,
                    parentLayoutCoordinates = it,
                    placeholderRes = R.string.message_centre_enter_your_message,
                    onMessageChange = { text -> viewModel.setEvent(NewMessageEvent.MessageChanged(text)) },
                    onScrollBy = { offset -> scope.launch { scrollState.scrollBy(offset) } },
                )
            }
            // The remaining character count shown here is computed by the view model.
            Text(
                text = stringResource(R.string.message_centre_characters_left, state.remainingMessageLength),
                modifier = Modifier.padding(vertical = 16.dp),
                style = MaterialTheme.typography.caption,
            )
        }
    }
    // Confirming the discard calls onFinish; the callback writes the dialog's visibility back.
    DiscardChangesDialog(showDiscardDialog, onFinish) { showDiscardDialog = it }
    // This shows the attachment-limit message while limitShown is true, and the callback stores
    // the value it reports.
    AttachmentErrorWrapper(state.maxAttachments, limitShown) { limitShown = it }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Picker(label: String, selected: String, options: List<String>, onSelect: (String) -> Unit) {
    // Each picker keeps its own open flag.
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
        // The field is read-only, so its value changes only through a menu pick, and typing is
        // ignored.
        TextField(
            value = selected,
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach {
                // The menu closes before the pick is reported.
                DropdownMenuItem(onClick = { expanded = false; onSelect(it) }) { Text(it) }
            }
        }
    }
}
