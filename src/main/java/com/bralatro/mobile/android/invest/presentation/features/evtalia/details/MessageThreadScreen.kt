/*
 * Shows one message thread: MessageThreadRoute takes state and effects from a Hilt view model and
 * passes them to MessageThreadContent, which builds a scaffold with a top bar, a reply button and
 * the pull-to-refresh MessageList. User actions go back up as DetailsEvent values sent through
 * onEvent. One-off DetailsEffect values from the effects flow become snackbars, or open an
 * attachment through a FileProvider content URI. A nested scroll connection moves the reply button
 * by up to the top bar height as the list scrolls, and each message is a card with a scrolling row
 * of attachment tiles.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.details

import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO.AttachmentSummaryDTO
import app.analytics.TrackEvent as CommonTrackEvent
import app.analytics.DiscoverEvent
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.compose.animation.AnimatedVisibility as AnimatedVisible
import app.ui.components.Card as AppCard
import app.ui.components.AppScaffold
import app.ui.components.TopBarWithProgress
import app.ui.components.cardCornerRadius as appCardCornerRadius
import theme.AppTheme
import theme.defaultColor
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import app.evtalia.ui.MessagesThreadViewState as MessageThreadViewState
import app.ui.components.showSnackbar as showSnackbarWithDefaults
import files.openFile
import messages.MessageDetails
import messages.MessageType

/**
 * Entry point that wires the view model to the stateless content composable; navigation is
 * supplied by the caller as plain lambdas.
 */
@Composable
fun MessageThreadRoute(
    navigateUp: () -> Unit,
    openReplyMessage: () -> Unit,
) {
    val messageThreadViewModel = hiltViewModel<MessageThreadViewModel>()
    // The state is collected with lifecycle awareness, so it stops updating while the screen is
    // below the started state.
    val viewState by messageThreadViewModel.uiState.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()
    // Effects are routed to the same snackbar host the scaffold uses, so messages from effects
    // appear on this screen.
    messageThreadViewModel.effects.ConfigureSideEffects(scaffoldState.snackbarHostState)
    with(viewState) {
        // Analytics run only once a thread is loaded; if the thread has no messages, the timestamp
        // param becomes the string "null" because toString is called on a nullable value.
        messageThread?.let { thread ->
            val messageOpenedValues = mapOf(
                "event.value" to title,
                "message.timestamp" to thread.messages.firstOrNull()?.time?.toEpochMillis().toString(),
            )
            CommonTrackEvent(eventName = DiscoverEvent.MESSAGE_OPENED.toString(), params = messageOpenedValues)
        }
    }
    // Pull-to-refresh is mapped to DetailsEvent.Dismiss, and a tile tap is mapped to
    // DetailsEvent.DownloadAttachment with the tapped attachment.
    MessageThreadContent(navigateUp, scaffoldState, viewState, refreshList = {
        messageThreadViewModel.onEvent(DetailsEvent.Dismiss)
    }, onAttachmentClick = {
        messageThreadViewModel.onEvent(DetailsEvent.DownloadAttachment(it))
    }, openReplyMessage)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MessageThreadContent(
    navigateUp: () -> Unit,
    scaffoldState: ScaffoldState,
    viewState: MessageThreadViewState,
    refreshList: () -> Unit,
    onAttachmentClick: (AttachmentSummaryDTO) -> Unit,
    openReplyMessage: () -> Unit
) {
    val listState = rememberLazyListState()
    // The 72 dp bar height is converted to pixels once so it can clamp the raw pixel deltas below;
    // at density 2 it is 144 px.
    val topBarHeight = with(LocalDensity.current) { 72.dp.toPx() }
    // The value stays between minus the bar height and zero, and it is shared by the scroll
    // connection and the button offset.
    val offsetState = remember { mutableFloatStateOf(0f) }
    // Tracks the vertical scroll offset, clamped to the top bar height, without consuming the scroll.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                // Dragging the content upward gives negative deltas, which push the value toward
                // the lower bound. For example, at -144 px a further -30 px delta still stays at
                // -144.
                offsetState.value = (offsetState.value + delta).coerceIn(-topBarHeight, 0f)
                // Returning zero leaves the whole delta for the list, so the list scrolls normally
                // while the offset is tracked.
                return Offset.Zero
            }
        }
    }
    AppScaffold(
        modifier = Modifier.systemBarsPadding().nestedScroll(nestedScrollConnection),
        scaffoldState = scaffoldState,
        topBar = { scrollBehavior ->
            MessageTopBar(
                title = viewState.title,
                navigateUp = navigateUp,
                isVisible = { listState.firstVisibleItemIndex > 0 },
                scrollBehavior = scrollBehavior
            )
        },
        floatingActionButton = {
            AppTheme(false) {
                FloatingActionButton(
                    onClick = openReplyMessage,
                    modifier = Modifier.offset { IntOffset(0, -offsetState.value.roundToInt()) }
                ) {
                    Icon(Icons.Filled.Edit, contentDescription = null)
                }
            }
        },
    ) { padding ->
        MessageList(Modifier.padding(padding), listState, viewState, refreshList, onAttachmentClick)
    }
}

@Composable
private fun Flow<DetailsEffect>.ConfigureSideEffects(snackbarHostState: SnackbarHostState) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The Unit key starts collection once for the time this composable stays in the composition,
    // and it is not restarted when the snackbar host or context changes.
    LaunchedEffect(Unit) {
        onEach { state ->
            when (state) {
                is DetailsEffect.Cancel -> {
                    // The downloading message is indefinite, so it stays until something dismisses
                    // it, such as the OpenAttachment branch.
                    scope.showSnackbarWithDefaults(
                        snackbarHostState,
                        context.getString(R.string.message_centre_downloading_attachment),
                        duration = SnackbarDuration.Indefinite
                    )
                }

                is DetailsEffect.OpenAttachment -> {
                    // Dismisses the snackbar currently shown, which is expected to be the
                    // indefinite download message, before the file is opened.
                    scope.launch { snackbarHostState.currentSnackbarData?.dismiss() }

                    val file = state.attachment
                    // Passed to openFile as a fallback that shows a short snackbar.
                    val onNoApp: () -> Unit = {
                        scope.showSnackbarWithDefaults(
                            snackbarHostState,
                            context.getString(R.string.message_centre_no_app_found),
                            duration = SnackbarDuration.Short
                        )
                    }
                    // A content URI from the app's provider authority is used to hand the file to
                    // another app, instead of exposing a raw file path.
                    val fileUri = FileProvider.getUriForFile(
                        context.applicationContext, "com.bralatro.mobile.android.invest.provider", file
                    )
                    openFile(context, fileUri, onNoApp)
                }

                is DetailsEffect.Share -> {
                    // A short snackbar shows the download-failed text.
                    scope.showSnackbarWithDefaults(
                        snackbarHostState,
                        context.getString(R.string.message_centre_attachment_download_failed),
                        duration = SnackbarDuration.Short
                    )
                }
            }
        }.collect()
    }
}


@Composable
internal fun MessageList(
    modifier: Modifier,
    scrollState: LazyListState,
    viewState: MessageThreadViewState,
    refreshList: () -> Unit,
    downloadAttachment: (AttachmentSummaryDTO) -> Unit,
    ) {
    // The refresh indicator follows isLoadingMessages from the state, not the gesture, so it stays
    // visible until the view model clears that flag.
    PullToRefreshBox(isRefreshing = viewState.isLoadingMessages, onRefresh = refreshList) {
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = scrollState,
            contentPadding = PaddingValues(16.dp)
        ) {
            // This two-argument MessageThreadContent runs in the LazyColumn's list scope; it is a
            // different function from the six-argument composable above.
            MessageThreadContent(viewState, downloadAttachment)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageTopBar(
    modifier: Modifier = Modifier,
    title: String,
    navigateUp: () -> Unit = {},
    isVisible: () -> Boolean = { true },
    scrollBehavior: TopAppBarScrollBehavior
) {
    // Only the title is animated in and out; the navigation control is always shown.
    TopBarWithProgress(
        modifier,
        title = { AnimatedVisible(visible = isVisible()) { Text(text = title) } },
        navigateUp,
        scrollBehavior = scrollBehavior
    )
}

@Composable
internal fun AttachmentItem(
    onAttachmentClick: (AttachmentSummaryDTO) -> Unit,
    attachment: AttachmentSummaryDTO
) {
    Box(
        modifier = Modifier
            .width(125.dp)
            .clip(RoundedCornerShape(appCardCornerRadius()))
            .background(MaterialTheme.colors.background)
            .clickable { onAttachmentClick.invoke(attachment) },
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The match is case-sensitive and exact, so "pdf" gets the PDF icon, "jpg" or "jpeg"
            // the image icon, and "PDF" or "png" the generic document icon.
            val icon = when (attachment.extension) {
                "pdf" -> Icons.Filled.PictureAsPdf
                "jpg", "jpeg" -> Icons.Filled.Image
                else -> Icons.Filled.Description
            }

            Icon(icon, null, tint = Color.DarkGray)

            // The factory creates the TextView once per tile, and update sets the text again on
            // each recomposition, so a changed attachmentName is shown.
            AndroidView(
                factory = { context -> TextView(context) },
                modifier = Modifier.padding(top = 4.dp),
                update = { it.text = attachment.attachmentName }
            )
        }
    }
}

@Composable
internal fun MessageStatusCard(
    message: MessageDetails,
    onAttachmentClick: (AttachmentSummaryDTO) -> Unit,
) { 
    // DEFAULT messages use the theme's defaultColor, and every other message type uses the surface
    // color.
    val containerColor = if (message.type == MessageType.DEFAULT) {
        MaterialTheme.colors.defaultColor()
    } else {
        MaterialTheme.colors.surface
    }
    AppCard(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        color = containerColor
    ) {
        Column {
            Text(message.header)
            Text(message.body)
            // The scroll state is remembered per card, so each message's attachment row keeps its
            // own horizontal position.
            Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                // Each item is a fixed 125 dp wide; the row does not wrap but scrolls horizontally.
                message.attachmentSummaries.forEach { AttachmentItem(onAttachmentClick, it) }
            }
        }
    }
}
