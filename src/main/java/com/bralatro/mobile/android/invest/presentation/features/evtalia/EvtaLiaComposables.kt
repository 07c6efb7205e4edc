/*
 * Most functions forward their arguments to the evtalia composable of the same name, sometimes
 * under other parameter names. EvtaLiaTopBar adds its own attachment-limit state, and RetryDialog
 * builds its own dialog. toFileAttachmentDtos converts attachments into the shape the API takes.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia

import android.net.Uri
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.Modifier
import androidx.compose.material.SnackbarHostState
import app.attachment.FileAttachment
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.FileAttachmentDTO
import com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import evtalia.AttachmentAction
import kotlinx.coroutines.flow.Flow

// The message composer's parts under the names the reply screen uses; each one hands over to the
// message centre's shared composable in the evtalia package.

@Composable
fun AttachmentsRow(
    attachments: Collection<FileAttachment>,
    onOptionSelected: (AttachmentAction, Uri) -> Unit,
) = evtalia.AttachmentsRow(attachments = attachments, onOptionSelected = onOptionSelected)

@Composable
fun ConfigureNewMessageSideEffects(effectFlow: Flow<NewMessageEffect>, snackbarHostState: SnackbarHostState, closeScreen: () -> Unit) =
    evtalia.ConfigureNewMessageSideEffects(effectFlow, snackbarHostState, closeScreen)

@Composable
fun DiscardChangesDialog(showDialog: Boolean, onDiscardConfirmed: () -> Unit, setShowDialog: (Boolean) -> Unit) =
    evtalia.DiscardChangesDialog(showDialog, onDiscardConfirmed, setShowDialog)

/**
 * The composer's top bar: attaching is offered while [canAttach], else it explains the limit of
 * [maxAttachments] (AttachmentErrorWrapper); sending is enabled while [canSend] and no send is in flight.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun EvtaLiaTopBar(
    onBack: () -> Unit,
    title: String,
    onAttachClick: () -> Unit,
    canAttach: Boolean,
    maxAttachments: Int,
    canSend: Boolean,
    onSend: () -> Unit,
    isSending: Boolean,
) {
    // This local flag controls the attachment-limit message; pressing attach at the limit sets it,
    // and AttachmentErrorWrapper's callback writes it back.
    var limitShown by remember { mutableStateOf(false) }
    // showDialogOnAttach is always false here, so the shared bar never opens its own dialog on
    // attach; the limit message comes from the wrapper below.
    evtalia.EvtaLiaTopBar(
        navigateUp = onBack,
        title = title,
        attachFile = { if (canAttach) onAttachClick() else limitShown = true },
        showDialogOnAttach = false,
        dialogMessageRes = R.string.message_centre_maximum_attachment_reached,
        sendMessage = onSend,
        isEnabled = canSend && !isSending,
    )
    // The wrapper receives the limit and the flag, and its callback stores whatever value it
    // reports into limitShown.
    evtalia.AttachmentErrorWrapper(maxAttachments, limitShown) { limitShown = it }
}

/**
 * The shared body reports a scroll offset, but this wrapper drops it and only signals that a
 * scroll is wanted.
 */
@Composable
fun NewMessageBody(
    message: String,
    maxLength: Int,
    parentCoordinates: LayoutCoordinates,
    placeholderRes: Int,
    onMessageChange: (String) -> Unit,
    onScrollRequest: () -> Unit,
) = evtalia.NewMessageBody(
    modifier = Modifier,
    message = message,
    maxLength = maxLength,
    parentLayoutCoordinates = parentCoordinates,
    placeholderRes = placeholderRes,
    onMessageChange = onMessageChange,
    onScrollBy = { onScrollRequest() },
)

/** Explains that the files and media permission is needed, after it was denied. */
@Composable
fun RetryDialog(showDialog: Boolean, setShowDialog: (Boolean) -> Unit) {
    // Nothing is drawn while showDialog is false. Both dismissing and the retry button only clear
    // the flag.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { setShowDialog(false) },
            confirmButton = {
                TextButton(onClick = { setShowDialog(false) }) {
                    Text(text = stringResource(id = R.string.retry))
                }
            },
            title = { Text(text = stringResource(R.string.message_centre_files_and_media_permission_title)) },
            text = { Text(text = stringResource(R.string.message_centre_files_and_media_permission_text)) }
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberMediaPermissionState(onPermissionGranted: (() -> Unit)?, onPermissionDenied: (Boolean) -> Unit): PermissionState =
    evtalia.rememberMediaPermissionState(onPermissionGranted, onPermissionDenied)

@Composable
fun BuildLabelledText(label: String, value: String): AnnotatedString = evtalia.BuildLabelledText(label, value)

/** The attachments as the API takes them, in the map's order. */
fun <K> Map<K, FileAttachment>.toFileAttachmentDtos(): List<FileAttachmentDTO> = values.map {
    // Only each attachment's name and content are kept; the map's keys are ignored.
    FileAttachmentDTO(
        attachmentName = it.attachmentDetails.attachmentName,
        attachment = it.attachmentDetails.attachmentContent
    )
}

/** The account a message can be about, as the composer lists it. */
internal val invest.account.AccountSummary.accountId: String get() = id

internal val invest.account.AccountSummary.accountType: invest.account.AccountType get() = type
