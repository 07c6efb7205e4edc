/*
 * Shared Compose pieces for writing a new message with attachments: a top bar with attach and send
 * actions, a length-limited message field that scrolls its parent to keep the cursor visible,
 * attachment items with per-item action menus, and several alert dialogs.
 * ConfigureNewMessageSideEffects collects a flow of NewMessageEffect values and hands each one to
 * a new NewMessageEffectHandler. Dialog visibility is held in remembered state, either owned by
 * the caller and passed in as a flag and setter pair, or kept locally. The last helpers pick the
 * media read permission by API level, turn attachments into DTOs and resolve file extensions to
 * MIME types.
 */
package evtalia

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imeAnimationSource
import androidx.compose.foundation.layout.imeAnimationTarget
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.AlertDialog
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.attachment.FileAttachment
import app.ui.components.dialogButtonColors
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.FileAttachmentDTO
import com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import components.PlaceholderText
import app.ui.components.SimpleTopAppBar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import messaging.MimeTypeHolder
import permissions.rememberPermissionState
import presentation.util.openAppSettings as OpenAppSettings
import theme.textFieldIndicator

/**
 * Draws the attach glyph turned -135 degrees and tinted with the theme's primary colour; the null
 * content description marks it as decorative.
 */
@Composable
fun AttachFileIcon(
    modifier: Modifier = Modifier,
) {
    Icon(
        imageVector = Icons.Filled.AttachFile,
        contentDescription = null,
        modifier = modifier.rotate(-135f),
        tint = MaterialTheme.colors.primary
    )
}

/**
 * The LaunchedEffect is keyed on Unit, so collection starts once on first composition and is
 * cancelled when this leaves composition. The scope, context, keyboard controller and closeScreen
 * captured at that point serve every effect, because a later change to them does not restart it.
 * Effects are handled one at a time, since handle suspends inside onEach before collect takes the
 * next one.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConfigureNewMessageSideEffects(effectFlow: Flow<NewMessageEffect>, snackbarHostState: SnackbarHostState, closeScreen: () -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current

    LaunchedEffect(Unit) {
        effectFlow.onEach { newMessageEffect ->
            NewMessageEffectHandler(
                keyboardController = keyboardController,
                scope = coroutineScope,
                snackbarHost = snackbarHostState,
                context = context,
                closeScreen = closeScreen,
            ).handle(newMessageEffect)
        }.collect()
    }
}

/**
 * Lays a plain Text copy of the message under the TextField in one Box and uses that copy's text
 * layout to find the cursor. When the character before the cursor falls below the visible part of
 * the parent, onScrollBy receives the overflow in pixels. The field's height is capped at the
 * visible height, which is measured once the keyboard has settled.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
fun NewMessageBody(
    modifier: Modifier = Modifier,
    message: String,
    maxLength: Int,
    parentLayoutCoordinates: LayoutCoordinates,
    placeholderRes: Int,
    onMessageChange: (String) -> Unit,
    onScrollBy: (Float) -> Unit,
) {
    val density = LocalDensity.current
    // Both keyboard flags are held as state so they can key the LaunchedEffect below. The IME
    // counts as open whenever its bottom inset is positive, and as animating while its animation
    // source and target insets differ.
    val isKeyboardOpen = rememberUpdatedState(WindowInsets.ime.getBottom(density) > 0)
    val isKeyboardAnimating = rememberUpdatedState(
        WindowInsets.imeAnimationSource.getBottom(density) != WindowInsets.imeAnimationTarget.getBottom(density)
    )
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()
    // Upper bound for both the field and the measuring Text; it stays 350dp until the first
    // settled keyboard pass replaces it with the visible height.
    val textFieldHeight = remember { mutableStateOf(350.dp) }
    // Becomes true on the first pass that finds the keyboard open, settled and the field focused.
    // Nothing here resets it, so all later passes only refresh measuredText.
    val isBroughtIntoView = remember { mutableStateOf(false) }
    // Copy of the text used only to measure where the cursor is
    val measuredText = remember { mutableStateOf(TextFieldValue(message)) }
    // The field's own value, selection included; only edits that pass the maxLength check replace
    // it.
    val state = remember {
        mutableStateOf(TextFieldValue(message))
    }
    // Root coordinates of the TextField, refreshed on every placement; used to move character
    // boxes from the Text layout into root space.
    val textFieldPosition = remember { mutableStateOf(Offset.Zero) }
    // The part of the parent still visible above the keyboard, in root pixels; it stays Rect.Zero
    // until the first settled pass computes it.
    val visibleArea = remember { mutableStateOf(Rect.Zero) }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Restarts on every change to keyboard, focus or value. With the keyboard closed, the
    // measuring copy is emptied and its cursor reset to 0, so onTextLayout cannot scroll. While
    // the keyboard is animating or the field is unfocused, the pass does nothing.
    LaunchedEffect(isKeyboardOpen.value, isKeyboardAnimating.value, isFocused.value, state.value) {
        if (!isKeyboardOpen.value) {
            measuredText.value = measuredText.value.copy(text = "", selection = TextRange.Zero)
        } else if (!isKeyboardAnimating.value && isFocused.value) {
            if (!isBroughtIntoView.value) {
                isBroughtIntoView.value = true
                val size = parentLayoutCoordinates.size
                val topLeft = Offset(
                    parentLayoutCoordinates.positionInRoot().x,
                    parentLayoutCoordinates.positionInRoot().y
                )
                // The visible area is the parent's bounds in root coordinates with 32dp trimmed
                // from the bottom. Example: a parent at y=100 that is 900px tall, at density 2,
                // gives a rect from 100 down to 936 (100 + 900 - 64) and a field cap of 836px,
                // which is 418dp.
                val bottomPadding = with(density) { 32.dp.toPx() }
                visibleArea.value = Rect(topLeft, Size(size.width.toFloat(), size.height - bottomPadding))
                val area = visibleArea.value
                textFieldHeight.value = with(density) { (area.bottom - area.top).toDp() }
                // Asks the enclosing scrollable parents to bring the Box into view.
                bringIntoViewRequester.bringIntoView()
            } else {
                // Copying the field value, selection included, into the measuring Text causes a
                // new layout and so a fresh cursor check in onTextLayout.
                measuredText.value = state.value
            }
        }
    }

    Box(modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester)) {
        // Measuring copy: it has the same width, body1 style and height cap as the field, plus
        // 16dp padding. The TextField is composed after it in the Box, so the field is drawn over
        // this text.
        Text(
            text = measuredText.value.text,
            modifier = modifier.fillMaxWidth().padding(16.dp).heightIn(max = textFieldHeight.value),
            onTextLayout = { textLayoutResult ->
                val cursorIndex = measuredText.value.selection.start
                if (cursorIndex > 0) {
                    // The box of the character just before the cursor stands in for the cursor,
                    // which is why index 0 is skipped. Translating by the field's root position
                    // puts the box in the same space as visibleArea: a box bottom of 830px against
                    // a visible bottom of 800px scrolls by 30px.
                    val cursorBounds = textLayoutResult.getBoundingBox(cursorIndex - 1).translate(textFieldPosition.value)
                    // Scroll when the cursor goes below the visible area
                    if (visibleArea.value.bottom < cursorBounds.bottom) {
                        onScrollBy(cursorBounds.bottom - visibleArea.value.bottom)
                    }
                }
            },
            style = MaterialTheme.typography.body1
        )

        TextField(
            value = state.value,
            onValueChange = {
                if (it.text.length <= maxLength) {
                    // An edit that would exceed maxLength is dropped whole, not truncated. With
                    // maxLength 500, a paste that makes 520 characters leaves the old value and
                    // selection unchanged, and onMessageChange is not called.
                    state.value = it
                    onMessageChange(it.text)
                }
            },
            modifier = modifier.fillMaxWidth().heightIn(max = textFieldHeight.value).onGloballyPositioned {
                // Recorded on each placement so onTextLayout can translate into root coordinates.
                textFieldPosition.value = it.positionInRoot()
            },
            textStyle = MaterialTheme.typography.body1,
            placeholder = { PlaceholderText(placeholderRes) },
            interactionSource = interactionSource,
            colors = TextFieldDefaults.textFieldColors(
                textColor = MaterialTheme.colors.onSurface,
                backgroundColor = MaterialTheme.colors.surface,
                cursorColor = MaterialTheme.colors.onSurface,
                focusedIndicatorColor = MaterialTheme.colors.textFieldIndicator,
                unfocusedIndicatorColor = MaterialTheme.colors.surface,
            )
        )
    }
}

/**
 * When showDialogOnAttach is set, the attach action only opens RetryDialog and attachFile is not
 * called; otherwise attachFile runs directly. Send is disabled and drawn at ContentAlpha.disabled
 * while isEnabled is false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EvtaLiaTopBar(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    title: String,
    attachFile: () -> Unit,
    showDialogOnAttach: Boolean,
    @StringRes dialogMessageRes: Int,
    sendMessage: () -> Unit,
    isEnabled: Boolean,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // Dialog visibility is local to this bar and is passed down as a value and setter pair.
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
    SimpleTopAppBar(
        modifier,
        title,
        navigateUp,
        actions = {
            IconButton(onClick = {
                if (showDialogOnAttach) {
                    setShowDialog(true)
                } else {
                    attachFile()
                }
            }) {
                AttachFileIcon()
            }
            val sendButtonAlpha = if (isEnabled) 1.0f else ContentAlpha.disabled
            IconButton(
                onClick = sendMessage,
                modifier = Modifier,
                enabled = isEnabled
            ) {
                Icon(
                    imageVector = Icons.Filled.Send,
                    contentDescription = null,
                    modifier = Modifier.alpha(sendButtonAlpha)
                )
            }
        },
        scrollBehavior = scrollBehavior,
    )
    // Composed after the bar; it renders nothing while showDialog is false.
    RetryDialog(dialogMessageRes, showDialog, setShowDialog)
}

/**
 * Builds a horizontal list with a 16dp leading spacer item, followed by one item per attachment in
 * the collection's iteration order. Every item offers the same options list, View and Delete by
 * default, and reports the picked action with a Uri through onOptionSelected. An empty collection
 * shows only the spacer.
 */
@Composable
fun AttachmentsRow(
    attachments: Collection<FileAttachment>,
    options: List<AttachmentAction> = listOf(AttachmentAction.View, AttachmentAction.Delete),
    onOptionSelected: (AttachmentAction, Uri) -> Unit,
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        item {
            Spacer(modifier = Modifier.width(16.dp))
        }
        for (attachment in attachments) {
            item {
                AttachmentBottomSheet(
                    attachment = attachment,
                    attachments = options,
                    onAttachmentPicked = onOptionSelected
                )
            }
        }
    }
}

/**
 * Visibility is owned by the caller. Confirm hides the dialog first and then calls
 * onDiscardConfirmed; cancel or an outside dismissal only hides it.
 */
@Composable
fun DiscardChangesDialog(
    showDialog: Boolean,
    onDiscardConfirmed: () -> Unit,
    setShowDialog: (Boolean) -> Unit,
) {
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { setShowDialog(false) },
            confirmButton = {
                TextButton(onClick = {
                    setShowDialog(false)
                    onDiscardConfirmed()
                }) {
                    Text(text = stringResource(id = R.string.discard))
                }
            },
            dismissButton = {
                TextButton(onClick = { setShowDialog(false) }) {
                    Text(text = stringResource(id = R.string.general_cancel))
                }
            },
            title = {
                Icon(
                    imageVector = Icons.Filled.Warning,
                    contentDescription = null
                )
            }
        )
    }
}

/**
 * Shows messageRes under an info icon; its single button and an outside dismissal both only call
 * setShowDialog(false).
 */
@Composable
private fun RetryDialog(
    @StringRes messageRes: Int,
    showDialog: Boolean,
    setShowDialog: (Boolean) -> Unit,
) {
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { setShowDialog(false) },
            confirmButton = {
                TextButton(onClick = { setShowDialog(false) }) {
                    Text(text = stringResource(id = R.string.retry))
                }
            },
            title = {
                Icon(
                    imageVector = Icons.Filled.Info,
                    contentDescription = null
                )
            },
            text = {
                Text(text = stringResource(messageRes))
            }
        )
    }
}

/**
 * isConfirm controls the camera permission prompt. Its confirm button hides the prompt and sets
 * the local showSettingsDialog, which then composes OpenAppSettings. That flag is separate from
 * isConfirm, so OpenAppSettings stays composed after the prompt is gone; cancel never sets it.
 */
@Composable
fun ConfirmationDialog(
    isConfirm: Boolean,
    setShowDialog: (Boolean) -> Unit,
) {
    val (showSettingsDialog, setShowSettingsDialog) = remember { mutableStateOf(false) }
    if (isConfirm) {
        AlertDialog(
            onDismissRequest = { setShowDialog(false) },
            confirmButton = {
                TextButton(
                    onClick = {
                        setShowDialog(false)
                        setShowSettingsDialog(true)
                    },
                    colors = dialogButtonColors()
                ) {
                    Text(text = stringResource(id = R.string.exit))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        setShowDialog(false)
                    },
                    colors = dialogButtonColors()
                ) {
                    Text(text = stringResource(id = R.string.general_cancel))
                }
            },
            title = {
                Text(text = stringResource(R.string.camera_permission_required))
            },
            text = {
                Text(text = stringResource(R.string.enable_camera_permission_in_settings))
            }
        )
    }

    if (showSettingsDialog) {
        OpenAppSettings()
    }
}

/**
 * onExpandedChange is a no-op, so the menu opens only through the tap detector, which sets
 * expanded to true. The MutableState object itself goes to AttachmentDropdownMenu, so that menu
 * can both read and change it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AttachmentBottomSheet(
    attachment: FileAttachment,
    attachments: List<AttachmentAction>,
    onAttachmentPicked: (AttachmentAction, Uri) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = {},
        modifier = Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = { expanded.value = true })
        }
    ) {
        AttachmentDropdownMenu(
            expanded = expanded,
            attachment = attachment,
            attachments = attachments,
            onAttachmentPicked = onAttachmentPicked
        )
    }
}

/**
 * Returns an empty AnnotatedString when text is blank, dropping the label as well. Otherwise the
 * label is styled onBackground and the space plus text onSurface. Example: label "To:" and text
 * "abc" give "To: abc", with onSurface applied to indices 3 to 7.
 */
@Composable
internal fun BuildLabelledText(label: String, text: String): AnnotatedString {
    return text.takeIf { !it.isBlank() }?.let {
        buildAnnotatedString {
            pushStyle(SpanStyle(color = MaterialTheme.colors.onBackground))
            append(label)
            pop()
            append(" $text")
            addStyle(SpanStyle(color = MaterialTheme.colors.onSurface), label.length, length)
        }
    } ?: AnnotatedString("")
}

/**
 * API 33 and above request READ_MEDIA_IMAGES, and older versions READ_EXTERNAL_STORAGE. Both
 * callbacks are passed through unchanged, with onPermissionGranted going in as onPermissionResult.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberMediaPermissionState(
    onPermissionGranted: (() -> Unit)?,
    onPermissionDenied: (Boolean) -> Unit
): PermissionState {
    val permission = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            Manifest.permission.READ_MEDIA_IMAGES
        }
        else -> Manifest.permission.READ_EXTERNAL_STORAGE
    }

    return rememberPermissionState(
        permission = permission,
        onPermissionResult = onPermissionGranted,
        onPermissionDenied = onPermissionDenied,
    )
}

/**
 * Keys are ignored; the result holds one DTO per map value, in iteration order, with name and
 * content copied from attachmentDetails. An empty map gives an empty list.
 */
fun Map<Uri?, FileAttachment>.toFileAttachmentDTO(): List<FileAttachmentDTO> = values.map {
    FileAttachmentDTO(
        attachmentName = it.attachmentDetails.attachmentName,
        attachment = it.attachmentDetails.attachmentContent
    )
}.toList()

/**
 * Extensions with no mapping are dropped and "image/png" is always appended last, so an empty list
 * gives ["image/png"]. The list is not de-duplicated, so a result that already holds that type
 * keeps both entries.
 */
fun List<String>.resolveMimeTypes(mimeTypesResolver: MimeTypeHolder): List<String> {
    return mapNotNull { extension ->
        mimeTypesResolver.mimeTypeMap.getMimeTypeFromExtension(extension)
    } + "image/png"
}
