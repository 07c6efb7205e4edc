/*
 * Builds the compose-a-reply screen. ReplyMessageRoute gets the Hilt view model, collects its
 * state and hands it to ReplyMessageScreen, turning each UI callback into a ReplyMessageAction
 * event. ReplyMessageScreen handles back presses with a discard prompt when there is content, runs
 * the media permission request and then the document picker, and chooses between a loading view
 * and the scaffold. ReplyMessageContent lays out the subject, topic, attachments and body editor
 * in a scrolling column, with a characters-left caption pinned below it. State only flows down
 * from the view model, and user input only goes back up through the callbacks.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import evtalia.AttachmentAction
import com.bralatro.mobile.android.invest.presentation.features.evtalia.AttachmentsRow
import com.bralatro.mobile.android.invest.presentation.features.evtalia.ConfigureNewMessageSideEffects
import com.bralatro.mobile.android.invest.presentation.features.evtalia.DiscardChangesDialog
import com.bralatro.mobile.android.invest.presentation.features.evtalia.EvtaLiaTopBar
import com.bralatro.mobile.android.invest.presentation.features.evtalia.NewMessageBody
import com.bralatro.mobile.android.invest.presentation.features.evtalia.RetryDialog
import com.bralatro.mobile.android.invest.presentation.features.evtalia.rememberMediaPermissionState
import com.bralatro.mobile.android.invest.presentation.features.evtalia.BuildLabelledText
import com.bralatro.mobile.android.invest.R
import replymessage.ReplyToMessageViewState
import app.ui.components.LoadingContent
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class, ExperimentalPermissionsApi::class)
@Composable
fun ReplyMessageScreen(
    scaffoldState: ScaffoldState,
    onNavigateUp: () -> Unit,
    state: ReplyToMessageViewState,
    onTextChange: (String) -> Unit,
    onFileSelected: (Uri) -> Unit,
    onSend: () -> Unit,
    onAttachmentOption: (AttachmentAction, Uri) -> Unit
) {
    // OpenDocument yields a null Uri when the user cancels, so onFileSelected runs only for a real
    // pick.
    val pickFileLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument()
    ) { fileUri ->
        fileUri?.let(onFileSelected)
    }

    // Retry dialog visibility. The permission state's second callback sets it, and RetryDialog
    // gets both the value and its setter.
    val (showRetryDialog, setShowRetryDialog) = remember { mutableStateOf(false) }

    // Once the media permission is granted, the document picker opens for the allowed mime types
    val mediaPermissionState = rememberMediaPermissionState(
        { pickFileLauncher.launch(state.mimeTypes.toTypedArray()) },
        { setShowRetryDialog(it) }
    )
    val keyboardController = LocalSoftwareKeyboardController.current
    var showDiscardDialog by remember { mutableStateOf(false) }

    // Both the system back press and the top bar back button use this. It hides the keyboard
    // first, then asks for confirmation when the state has content and leaves at once when it does
    // not.
    val onBack: () -> Unit = {
        keyboardController?.hide()
        if (state.hasContent) {
            showDiscardDialog = true
        } else {
            onNavigateUp()
        }
    }
    // Intercepts system back so that unsent content goes through the discard prompt instead of
    // being lost silently.
    BackHandler(onBack = onBack)

    // While loading, only the loading view is shown, so the top bar's attach and send actions
    // cannot be reached.
    if (state.isLoading) {
        LoadingContent()
    } else {
        // navigationBarsPadding comes before imePadding, so the scaffold shrinks to sit above both
        // the navigation bar and the keyboard.
        Scaffold(
            modifier = Modifier.navigationBarsPadding().imePadding(),
            scaffoldState = scaffoldState,
            topBar = {
                EvtaLiaTopBar(
                    onBack = onBack,
                    title = "",
                    onAttachClick = { mediaPermissionState.launchPermissionRequest() },
                    canAttach = state.canAttach,
                    maxAttachments = state.maxAttachments,
                    canSend = state.canSend,
                    onSend = onSend,
                    isSending = state.isSendingMessage
                )
            }
        ) { padding ->

            ReplyMessageContent(
                modifier = Modifier.padding(padding),
                state = state,
                onTextChange = onTextChange,
                onFileSelected = onAttachmentOption
            )
        }
    }

    // Both dialogs are placed outside the loading branch, so they can appear whether or not
    // loading is in progress. A confirmed discard calls onNavigateUp.
    DiscardChangesDialog(showDiscardDialog, onNavigateUp) { showDiscardDialog = it }

    RetryDialog(showRetryDialog, setShowRetryDialog)
}

@Composable
fun ReplyMessageRoute(
    navigateUp: () -> Unit,
) {
    // The view model comes from Hilt and is scoped to the current navigation owner, so it outlives
    // recomposition.
    val viewModel: ReplyToMessageViewModel = hiltViewModel()
    // Collection runs only while the lifecycle is at least STARTED. Each new state value
    // recomposes this route.
    val state: ReplyToMessageViewState by viewModel.uiState.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()

    // Passes the effect stream, the snackbar host and navigateUp to the shared new-message
    // side-effect handler.
    ConfigureNewMessageSideEffects(viewModel.effect, scaffoldState.snackbarHostState, navigateUp)

    // Each screen callback is mapped to exactly one ReplyMessageAction. The send button dispatches
    // Dismissed.
    ReplyMessageScreen(
        scaffoldState = scaffoldState,
        onNavigateUp = navigateUp,
        state = state,
        onTextChange = { viewModel.setEvent(ReplyMessageAction.MessageChanged(it)) },
        onFileSelected = { viewModel.setEvent(ReplyMessageAction.AttachFile(it)) },
        onSend = { viewModel.setEvent(ReplyMessageAction.Dismissed) },
        onAttachmentOption = { item, fileUri -> viewModel.setEvent(ReplyMessageAction.SelectedAttachmentMenuItem(item, fileUri)) }
    )
}

@Composable
fun ReplyMessageContent(
    modifier: Modifier = Modifier,
    state: ReplyToMessageViewState,
    onTextChange: (String) -> Unit,
    onFileSelected: (AttachmentAction, Uri) -> Unit
) {
    // The same scroll state drives the column's scrolling and the body's scroll-to-bottom
    // requests.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // This is null on the first composition. onGloballyPositioned then stores the column's
    // coordinates, and that change triggers a recomposition that shows the body.
    var contentCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }

    Column(modifier = modifier.fillMaxSize().padding(horizontal = 16.dp)) {

        // weight(1f) gives the scrolling column all the height the caption does not take, which
        // keeps the characters-left text pinned at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .onGloballyPositioned { contentCoordinates = it }
        ) {

            Text(
                text = state.subject,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h4
            )

            Text(
                text = BuildLabelledText(
                    label = stringResource(id = R.string.message_centre_topic),
                    value = state.topic
                ),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.body1
            )

            // The row appears only when there are attachments. A tap forwards the item and its
            // Uri, which the route turns into SelectedAttachmentMenuItem.
            if (state.attachments.isNotEmpty()) {
                AttachmentsRow(attachments = state.attachments.values) { attach, fileUri ->
                    onFileSelected(attach, fileUri)
                }
            }

            // Adds space between the attachments and topic block and the message body.
            Spacer(modifier = Modifier.padding(bottom = 8.dp))

            // The message body is shown once the scrollable column has been laid out
            contentCoordinates?.let { coordinates ->
                NewMessageBody(
                    message = state.message,
                    maxLength = state.maxMessageLength,
                    parentCoordinates = coordinates,
                    placeholderRes = R.string.message_centre_enter_your_message,
                    onMessageChange = onTextChange,
                    onScrollRequest = {
                        coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                    }
                )
            }
        }

        // The caption sits outside the scrolling column, so it stays visible in the error colour
        // however long the message grows.
        Text(
            text = stringResource(R.string.message_centre_characters_left, state.charactersLeft),
            modifier = Modifier.padding(vertical = 16.dp),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption
        )
    }
}
