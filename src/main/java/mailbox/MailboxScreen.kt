/*
 * Shows a two-tab mailbox (inbox and sent) of paged message-thread summaries, driven by a view
 * model. MailboxScreen collects both paging flows and the UI state, turns tab changes and saved
 * scroll positions into view-model actions, and reloads both lists when a refresh event is pending
 * while the screen is resumed. MailboxContent lays out the top bar, the tabs and an add button
 * that a nested-scroll connection slides out of view while the list scrolls. Each MailboxItems
 * starts its list at the position stored in the state for its tab and sends the current position
 * back when it is disposed, so the two halves form a save-and-restore loop through the view model.
 */
package mailbox

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.currentStateAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.evtalia.mailbox.MailboxViewModel

import kotlin.math.roundToInt

import messages.MailboxType
import messages.MessageThreadSummary

import app.ui.components.ErrorWithRetry
import app.ui.components.pagingList as PagingList
import app.ui.components.Tabs
import app.ui.components.TopBarWithProgress
import app.ui.components.listItemPosition

import analytics.JourneyType
import analytics.TrackScreenView

import animation.ContentWithAnimatedVisibility
import app.presentation.core.ObserveLifeCycle
import theme.AppTheme
import modifiers.screenContainer

@Composable
fun MailboxScreen(
    model: MailboxViewModel = hiltViewModel<MailboxViewModel>().also { it.ObserveLifeCycle() },
    closeScreen: () -> Unit,
    openMessageDetail: (Int) -> Unit,
    createNewMessage: () -> Unit
) {
    val inboxItems = model.inboxThreads.collectAsLazyPagingItems()
    val sentItems = model.sentThreads.collectAsLazyPagingItems()
    val state by model.uiState.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keying on the lifecycle state as well as the event restarts the effect on resume, so a
    // refresh that arrived while the screen was paused is still applied once it resumes.
    LaunchedEffect(state.event, lifecycle.currentStateAsState().value) {
        // Once resumed, a pending refresh event reloads both lists and is then consumed
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && state.event is MailboxEvent.Refresh) {
            inboxItems.refresh()
            sentItems.refresh()
            // Dismissing the event stops every later lifecycle change from refreshing the lists
            // again.
            model.onEvent(MailboxViewAction.Dismiss)
        }
    }

    TrackScreenView(JourneyType.INBOX.toString())

    MailboxContent(
        inboxItems = inboxItems,
        sentItems = sentItems,
        state = state,
        onTabSelect = { model.onEvent(MailboxViewAction.TabChangedAction(it)) },
        onBack = closeScreen,
        openMessageDetail = openMessageDetail,
        createNewMessage = createNewMessage,
        onSaveListState = { tab, position, top ->
            model.onEvent(MailboxViewAction.SaveTabListStateAction(tab, position, top))
        }
    )
}

@Composable
fun MailboxContent(
    inboxItems: LazyPagingItems<MessageThreadSummary>,
    sentItems: LazyPagingItems<MessageThreadSummary>,
    state: MailboxViewState,
    onTabSelect: (MailboxType) -> Unit,
    onBack: () -> Unit,
    openMessageDetail: (Int) -> Unit,
    createNewMessage: () -> Unit,
    onSaveListState: (MailboxType, Int, Int) -> Unit
) {
    // Upper bound, in pixels, for how far the button may slide; at a density of 2.0 this is 144
    // px, so the offset stays within -144 to 0.
    val fabHeightPx = with(LocalDensity.current) { 72.dp.toPx() }
    // Shared with FloatingActionContent; 0 means fully shown and -fabHeightPx means fully slid
    // out.
    val fabOffset = remember { mutableStateOf(0f) }
    // Slides the floating action button out while the list is scrolled
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Adds each vertical delta to the offset and clamps it: from 0, a delta of -50 gives
             * -50, and a further -200 stops at -fabHeightPx; a positive delta moves it back toward
             * 0.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                fabOffset.value = (fabOffset.value + delta).coerceIn(-fabHeightPx, 0f)
                // Returning zero consumes none of the scroll, so the list still gets the full
                // delta and the connection only observes it.
                return Offset.Zero
            }
        }
    }

    Scaffold(
        modifier = Modifier.screenContainer().nestedScroll(nestedScrollConnection),
        topBar = {
            TopBarWithProgress(
                title = stringResource(R.string.message_centre),
                onBack = onBack
            )
        },
        floatingActionButton = {
            AppTheme(false) {
                FloatingActionContent(scrollOffset = fabOffset, onClick = { createNewMessage() })
            }
        },
        floatingActionButtonPosition = FabPosition.End
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(it)) {
            // Every MailboxType value becomes a tab, so a new enum value adds a tab here but has
            // no matching list in the Box below.
            val tabs = MailboxType.values().toSet()

            Tabs(
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                tabs = tabs,
                selectedTab = state.selectedTab,
                onNewTabSelected = onTabSelect
            )

            // Both lists sit in the same Box, and each is visible only while its tab is selected.
            Box(modifier = Modifier.fillMaxSize()) {
                ContentWithAnimatedVisibility(visible = state.selectedTab == MailboxType.INBOX) {
                    MailboxItems(
                        mailboxType = MailboxType.INBOX,
                        mailboxViewState = state,
                        pagingItems = inboxItems,
                        openMessageDetail = openMessageDetail,
                        onSaveListState = onSaveListState
                    )
                }
                ContentWithAnimatedVisibility(visible = state.selectedTab == MailboxType.SENT) {
                    MailboxItems(
                        mailboxType = MailboxType.SENT,
                        mailboxViewState = state,
                        pagingItems = sentItems,
                        openMessageDetail = openMessageDetail,
                        onSaveListState = onSaveListState
                    )
                }
            }
        }
    }
}

@Composable
fun MailboxItems(
    mailboxType: MailboxType,
    mailboxViewState: MailboxViewState,
    pagingItems: LazyPagingItems<MessageThreadSummary>,
    openMessageDetail: (Int) -> Unit,
    onSaveListState: (MailboxType, Int, Int) -> Unit
) {
    val contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
    // These values are read only when the state is first remembered; later changes to listStates
    // do not move a list that is already shown. With no saved entry for the tab, it starts at item
    // 0 with offset 0.
    val listState = rememberLazyListState(
        mailboxViewState.listStates[mailboxType]?.index ?: 0,
        mailboxViewState.listStates[mailboxType]?.offset ?: 0
    )
    // Keeps the scroll position of this tab when its list leaves the composition
    DisposableEffect(mailboxType) {
        onDispose {
            // The index and offset are read at disposal time, so the view model receives the
            // position the user left, which comes back through listStates the next time this tab's
            // list is built.
            onSaveListState(mailboxType, listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        }
    }

    PagingList(
        contentPadding = contentPadding,
        items = pagingItems,
        listState = listState,
        listItem = { listItemModel, index ->
            ThreadSummaryRow(
                messageThreadSummary = listItemModel,
                itemPositionType = listItemPosition(index, pagingItems.itemCount),
                openMessageDetail = openMessageDetail
            )
        },
        headerTitle = R.string.message_centre_error_loading_more_messages,
        emptyContentCopy = R.string.message_centre_no_messages,
        backToWatchlist = {},
        errorRetry = {
            ErrorWithRetry(
                modifier = Modifier.fillMaxSize(),
                title = "",
                message = stringResource(R.string.message_centre_loading_mailbox_error),
                padding = PaddingValues(0.dp),
                onRetry = { pagingItems.retry() }
            )
        }
    )
}

@Composable
fun FloatingActionContent(
    scrollOffset: MutableState<Float>,
    onClick: () -> Unit
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = Modifier.offset { IntOffset(x = 0, y = -scrollOffset.value.roundToInt()) },
        backgroundColor = MaterialTheme.colors.primary
    ) {
        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
    }
}
