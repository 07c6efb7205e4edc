/*
 * Builds the home screen in Jetpack Compose. HomeScreenContent gets a HomeViewModel, turns its
 * side effects into a retry dialog or link callbacks, and hosts HomeBody in a Scaffold. HomeBody
 * stacks three layers in one Box: a parallax header, the scrolling HomeContent and a fading
 * toolbar. All three share one scroll state, and the valuation chart uses a shared flag to pause
 * scrolling. HomeContent hands most of its layout to HomeNorteFen, which loads the "home" widgets
 * from its own UiTemplateViewModel and calls back for each placeholder id, so account status and
 * tiles from HomeViewState are placed inside that widget list. The other functions draw
 * placeholders, the pending-account banner, the error dialog and the tile row.
 */
package app.accounts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.AnalyticsAction
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.LogAnalyticsEvent
import app.analytics.trackClickable as trackedClickable
import bottombar.HomeBottomBar
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.bralatro.mobile.android.invest.domain.nortefen.model.WidgetProperty
import com.bralatro.mobile.android.invest.presentation.features.home.HomeViewModel
import com.bralatro.mobile.android.invest.presentation.features.notification.InAppNotificationsScreen as NotificationBanner
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateEvent
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateViewModel
import app.ui.components.Card as AppCard
import designsystem.AppImage
import app.ui.components.ListPosition as ShapeSize
import app.ui.components.listPositionShape as appShape
import app.ui.components.cardCornerRadius
import designsystem.colorFilterOf
import nortefen.NorteFenList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.skeleton.PlaceholderList
import app.valuation.history.ValuationDetailsFromWidgets
import theme.cardBackground
import theme.pendingBannerAction
import theme.pendingIconTint
import app.presentation.core.ObserveLifecycle as BindViewModel

/**
 * Maps each HomeSideEffect to a UI action. An error shows the retry dialog through local state,
 * and a link or a locked account calls out to the caller. The dialog flag lives here, so it
 * survives recomposition but resets when this leaves composition.
 */
@Composable
fun ConfigureSideEffects(
    sideEffects: Flow<HomeSideEffect>,
    onOpenAccountLink: () -> Unit,
    onRetry: () -> Unit,
    showAccountClosed: () -> Unit,
) {
    // Destructured into a value and a setter so both can be passed to ErrorDialog, which reads the
    // flag and also clears it.
    val (showErrorDialog, setShowErrorDialog) = remember { mutableStateOf(false) }

    // Keyed on Unit, so collection starts once when this enters composition and is cancelled when
    // it leaves. Later recompositions with another flow or new callbacks don't restart it, so the
    // callbacks invoked are the ones captured at the first composition.
    LaunchedEffect(Unit) {
        // onEach with an empty collect suspends here for the whole effect and handles emissions
        // one at a time, in order.
        sideEffects.onEach { effect ->
            when (effect) {
                is HomeSideEffect.ShowErrorDialog -> setShowErrorDialog(true)
                is HomeSideEffect.OpenInternalLink -> onOpenAccountLink()
                is HomeSideEffect.ShowAccountLocked -> showAccountClosed()
            }
        }.collect()
    }

    // Called on every composition; it draws nothing while the flag is false.
    ErrorDialog(showErrorDialog, setShowErrorDialog, onRetry)
}

/**
 * Draws the settings and messages buttons across the top and fades them as scrollOffset grows.
 * Once they are fully faded, they are removed from composition. scrollOffset is a lambda, so the
 * caller's current scroll value is read here on each composition.
 */
@Composable
fun HomeCollapsingToolbar(
    modifier: Modifier = Modifier,
    hasAccessLevel: Boolean,
    messageBadge: String,
    onSettingsClick: () -> Unit,
    onMessagesClick: () -> Unit,
    scrollOffset: () -> Float,
) {
    // 56dp is both the scroll distance over which the buttons fade and the minimum height of the
    // box.
    val toolbarHeight = remember { 56.dp }
    val density = LocalDensity.current
    // 30% of the screen height, e.g. an 800dp screen gives a 240dp box.
    val height = (LocalConfiguration.current.screenHeightDp * 0.3f).dp
    val padding = 16.dp
    // Remembered with no key, so it is converted once with the density seen at the first
    // composition.
    val toolbarHeightPx = remember { with(density) { toolbarHeight.toPx() } }
    // The toolbar fades out while the content scrolls under it
    val alpha = ((toolbarHeightPx - scrollOffset()) / toolbarHeightPx).coerceIn(0f, 1f)
    // At density 3 the fade distance is 168px. An offset of 0 gives alpha 1, an offset of 84 gives
    // 0.5, and an offset of 168 or more gives 0. At 0 the whole Box leaves composition and the
    // buttons stop taking clicks. Negative offsets clamp to 1.
    if (alpha > 0f) {
        Box(
            modifier = modifier
                .height(height)
                .fillMaxWidth()
                .defaultMinSize(minHeight = toolbarHeight),
        ) {
            // clickable comes before padding, so the 16dp padding is part of the touch target. The
            // alpha layer follows the clickable, so a half-faded button still takes clicks. The
            // same click handler is also passed to the button as an argument.
            HomeSettingsButton(
                Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true, radius = 24.dp),
                        role = Role.Button,
                        onClick = onSettingsClick,
                    )
                    .align(Alignment.TopStart)
                    .graphicsLayer { this.alpha = alpha }
                    .padding(padding),
                true,
                hasAccessLevel,
                onSettingsClick,
            )
            // Mirrors the settings button at the top end and shows messageBadge.
            HomeMessagesButton(
                Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true, radius = 24.dp),
                        role = Role.Button,
                        onClick = onMessagesClick,
                    )
                    .align(Alignment.TopEnd)
                    .graphicsLayer { this.alpha = alpha }
                    .padding(padding),
                messageBadge,
                onMessagesClick,
                true,
            )
        }
    }
}

/**
 * Requests the widget list for screen id "home" once and crossfades between a loading skeleton and
 * NorteFenList. Any placeholder widget is drawn by placeholderContent, which gets the placeholder
 * id and its properties.
 */
@Composable
fun HomeNorteFen(
    modifier: Modifier = Modifier,
    onDestination: (String) -> Unit,
    placeholderContent: (@Composable (String, List<WidgetProperty>) -> Unit)? = null,
) {
    // A separate view model from HomeViewModel; its uiState supplies isLoading and widgets.
    val viewModel: UiTemplateViewModel = hiltViewModel()
    BindViewModel(viewModel)
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    LaunchedEffect(Unit) {
        // Sent once each time this enters composition, with a null request.
        viewModel.setEvent(UiTemplateEvent.LoadScreenWidgets(screenId = "home", request = null))
    }

    // The crossfade keys only on isLoading, so a change in widgets while not loading updates in
    // place without a fade.
    Crossfade(targetState = state.isLoading, label = "NorteFenList") { isLoading ->
        if (isLoading) {
            HomeLoadingPlaceholder()
        } else {
            // When loading has ended but widgets is null, nothing is drawn. Dismissing a widget
            // sends its id with the same "home" screen id. The fifth argument is a no-op, and
            // isLoading is a lambda, so the list reads the current state.
            state.widgets?.let { widgets ->
                NorteFenList(
                    modifier,
                    widgets,
                    placeholderContent,
                    { viewModel.setEvent(UiTemplateEvent.DismissScreenWidget(it, "home", null)) },
                    {},
                    onDestination = onDestination,
                    isLoading = { state.isLoading },
                )
            }
        }
    }
}

/**
 * Lays out the scrollable column: a top spacer, the notification banner and the widget list. The
 * widget list's "portfolioValuation" and "tiles" placeholders are filled from HomeViewState, and
 * every other placeholder id draws nothing.
 */
@Composable
fun HomeContent(
    modifier: Modifier = Modifier,
    state: HomeViewState,
    topPadding: Dp,
    onPendingBannerClick: () -> Unit,
    onInternalLink: (String) -> Unit,
    onExternalLink: (String) -> Unit,
    onScrollEnabledChange: (Boolean) -> Unit,
    onDestination: (String) -> Unit,
) {
    Column(
        modifier = modifier
            .navigationBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Reserves topPadding so content starts below the toolbar buttons; HomeBody passes 76dp.
        Spacer(modifier = Modifier.height(topPadding))
        NotificationBanner(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp))
        HomeNorteFen(
            modifier = Modifier.padding(top = 16.dp),
            onDestination = onDestination,
        ) { placeholderId, properties ->
            when (placeholderId) {
                "portfolioValuation" -> {
                    // The banner replaces the valuation card only when the account is pending and
                    // the user also lacks the access level. A pending account that has the access
                    // level still shows the chart.
                    if (state.isAccountPending && !state.hasAccessLevel) {
                        AccountPendingBanner(onPendingBannerClick)
                    } else {
                        AppCard(Modifier.padding(horizontal = 16.dp)) {
                            // The chart reporting true turns page scrolling off, and false turns
                            // it back on, so dragging along the chart doesn't also scroll the
                            // page.
                            ValuationDetailsFromWidgets(properties = properties, onUserTraversingValuationChart = { onScrollEnabledChange(!it) })
                        }
                    }
                }
                "tiles" -> {
                    // Uses its own loading flag, separate from the widget loading state, so tiles
                    // can still show their placeholder after the widgets have arrived.
                    Crossfade(targetState = state.isLoadingTiles) { isLoading ->
                        if (isLoading) {
                            TilesPlaceholder()
                        } else {
                            HomeTilesRow(state.tiles, onInternalLink, onExternalLink)
                        }
                    }
                }
                else -> Unit
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Screen entry point. It obtains HomeViewModel, logs the select-account analytics event, refreshes
 * on resume and routes side effects. It then places HomeBody inside a Scaffold whose bottom bar
 * reflects pendingAction.
 */
@Composable
fun HomeScreenContent(
    openSettings: () -> Unit,
    openEvtaLia: () -> Unit,
    openInternalLink: (String) -> Unit,
    openExternalLink: (String) -> Unit,
    showAccountClosed: () -> Unit,
    openDestination: (String) -> Unit,
) {
    val viewModel: HomeViewModel = hiltViewModel()
    BindViewModel(viewModel)
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    val selectAccountEvent = AnalyticsEvent.SELECT_ACCOUNT
    // The event name and the label are the same SELECT_ACCOUNT string, and the call sits in the
    // composable body.
    LogAnalyticsEvent(
        eventName = selectAccountEvent.toString(),
        screenName = AnalyticsScreen.HOME.toString(),
        label = selectAccountEvent.toString(),
    )

    // On each resume, Refresh is sent when the user lacks the access level, and Dismiss is sent
    // when tiles are present. Both can be sent on the same resume, Refresh first. The state they
    // test is read at resume time.
    LocalLifecycleObserver(
        onResume = {
            val s = state
            if (!s.hasAccessLevel) {
                viewModel.setEvent(HomeAction.Refresh)
            }
            if (state.tiles.isNotEmpty()) {
                viewModel.setEvent(HomeAction.Dismiss)
            }
        },
    )

    // The OpenInternalLink effect and the pending-banner click below both open state.accountLink,
    // and both do nothing when it is null. Retry sends the same Refresh action used on resume.
    ConfigureSideEffects(
        sideEffects = viewModel.sideEffects,
        onOpenAccountLink = {
            state.accountLink?.let { link -> openInternalLink(link) }
        },
        onRetry = { viewModel.setEvent(HomeAction.Refresh) },
        showAccountClosed = showAccountClosed,
    )

    // The Scaffold's content padding is applied to HomeBody so the content clears the bottom bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            HomeBottomBar(Modifier.fillMaxWidth(), state.pendingAction)
        },
    ) { paddings ->
        HomeBody(
            modifier = Modifier.padding(paddings),
            state = state,
            openSettings = openSettings,
            openEvtaLia = openEvtaLia,
            openInternalLink = openInternalLink,
            openExternalLink = openExternalLink,
            onPendingBannerClick = {
                state.accountLink?.let { link -> openInternalLink(link) }
            },
            openDestination = openDestination,
        )
    }
}

/**
 * Visibility is owned by the caller. Tapping outside only hides the dialog. Retry hides it first
 * and then calls onRetry, so a retry that fails again can raise the flag and show the dialog anew.
 */
@Composable
fun ErrorDialog(
    isVisible: Boolean,
    onVisibilityChange: (Boolean) -> Unit,
    onRetry: () -> Unit,
) {
    if (isVisible) {
        AlertDialog(
            onDismissRequest = { onVisibilityChange(false) },
            confirmButton = {
                TextButton(
                    onClick = {
                        onVisibilityChange(false)
                        onRetry()
                    },
                ) {
                    Text(text = stringResource(R.string.home_error_dialog_retry))
                }
            },
            title = { Text(text = stringResource(R.string.home_error_dialog_title)) },
            text = { Text(text = stringResource(R.string.home_error_dialog_message)) },
        )
    }
}

@Composable
fun TilesPlaceholder() {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // (1..3).count() is 3, so three boxes are drawn. They have the same 140x156dp size, shape
        // and spacing as HomeTileItem, so each placeholder box has the size of a real tile.
        repeat((1..3).count()) {
            item {
                Box(
                    modifier = Modifier
                        .size(140.dp, 156.dp)
                        .clip(appShape(ShapeSize.SINGLE))
                        .background(MaterialTheme.colors.cardBackground),
                )
            }
        }
    }
}

/**
 * The whole banner is clickable. The clip comes before background and clickable, so both the fill
 * and the click ripple follow the rounded card corners.
 */
@Composable
fun AccountPendingBanner(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(cardCornerRadius()))
            .background(MaterialTheme.colors.cardBackground)
            .clickable { onClick() },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_clock),
                contentDescription = null,
                modifier = Modifier.size(44.dp),
                tint = MaterialTheme.colors.pendingIconTint,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
            ) {
                Text(
                    text = stringResource(R.string.account_pending_banner_title),
                    color = MaterialTheme.colors.error,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.subtitle1,
                )
                Text(
                    text = stringResource(R.string.account_pending_banner_description),
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
        // The action strip uses a 20%-alpha tint of pendingBannerAction and sits below the icon
        // and text row.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colors.pendingBannerAction.copy(alpha = 0.2f))
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 60dp start padding equals the 44dp icon plus the 16dp gap before the title
            // column. With the same 16dp row padding, the action text starts 76dp in, in line with
            // the title. The weight pushes the arrow to the end.
            Text(
                text = stringResource(R.string.account_pending_banner_action),
                modifier = Modifier
                    .padding(start = 60.dp)
                    .weight(1f),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.caption,
            )
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                tint = MaterialTheme.colors.onSurface,
            )
        }
    }
}

/**
 * Draws three layers in one Box, in order: the header background, the scrolling content, then the
 * toolbar on top. The toolbar's fade and the header's offset both come from the one scrollState
 * that the content scrolls.
 */
@Composable
fun HomeBody(
    modifier: Modifier = Modifier,
    state: HomeViewState,
    openSettings: () -> Unit,
    openEvtaLia: () -> Unit,
    openInternalLink: (String) -> Unit,
    openExternalLink: (String) -> Unit,
    onPendingBannerClick: () -> Unit,
    openDestination: (String) -> Unit,
) {
    val scrollState = rememberScrollState()
    // Starts true. The valuation chart switches it off while being dragged, which freezes the
    // vertical scroll without losing its position.
    var isScrollEnabled by remember { mutableStateOf(true) }
    // 40% of the screen height, e.g. an 800dp screen gives a 320dp header.
    val headerHeight = (LocalConfiguration.current.screenHeightDp * 0.4f).dp

    Box(modifier = modifier) {
        // The header moves up at half the scroll speed, e.g. 200px of scroll shifts it up by
        // 100px, which makes it lag behind the content.
        HomeHeaderBackground(
            Modifier
                .height(headerHeight)
                .graphicsLayer { translationY = -scrollState.value / 2f },
        )
        HomeContent(
            modifier = Modifier.verticalScroll(scrollState, enabled = isScrollEnabled),
            state = state,
            topPadding = 76.dp,
            onPendingBannerClick = onPendingBannerClick,
            onInternalLink = openInternalLink,
            onExternalLink = openExternalLink,
            onScrollEnabledChange = { isScrollEnabled = it },
            onDestination = openDestination,
        )
        // Gets no modifier, so it is drawn at the top of the Box and overlays the start of the
        // content.
        HomeCollapsingToolbar(
            hasAccessLevel = state.hasAccessLevel,
            messageBadge = state.messageBadge,
            onSettingsClick = openSettings,
            onMessagesClick = openEvtaLia,
            scrollOffset = { scrollState.value.toFloat() },
        )
    }
}

/**
 * Skeleton shown while the widget list loads: an empty 120dp card, a PlaceholderList and the tile
 * placeholders, spaced 16dp apart.
 */
@Composable
fun HomeLoadingPlaceholder() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        AppCard(Modifier.padding(horizontal = 16.dp)) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
            )
        }
        PlaceholderList(Modifier.padding(horizontal = 16.dp), 4, 16.dp)
        TilesPlaceholder()
    }
}

/**
 * Draws a fixed 140x156dp tile. Its click is tracked with tile.analyticsLabel, the TAPPED action
 * and the HOME screen.
 */
@Composable
fun HomeTileItem(
    tile: HomeTile,
    onInternalLink: (String) -> Unit,
    onExternalLink: (String) -> Unit,
) {
    Box(
        modifier = Modifier
            .size(140.dp, 156.dp)
            .clip(appShape(ShapeSize.SINGLE))
            .background(tile.backgroundColor)
            .trackedClickable(
                tile.analyticsLabel,
                AnalyticsAction.TAPPED.toString(),
                AnalyticsScreen.HOME.toString(),
            ) {
                // With no link, the handler does nothing. Otherwise isExternalLink decides whether
                // the external or the internal callback gets the link.
                tile.link?.let { link ->
                    if (tile.isExternalLink) onExternalLink(link) else onInternalLink(link)
                }
            },
    ) {
        // Drawn first, so it lies under the icon and title. It is anchored bottom-left and scaled
        // to fill the tile's height.
        Image(
            painter = painterResource(tile.backgroundImageRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth(),
            contentScale = ContentScale.FillHeight,
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // Remembered for each tile and starts hidden until AppImage calls back.
            var isTitleVisible by remember { mutableStateOf(false) }
            val showTitle = remember { { isTitleVisible = true } }
            // A 32dp icon, cropped, tinted with tile.iconTint; its last argument is the callback
            // that reveals the title.
            AppImage(
                Modifier
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp)
                    .size(32.dp),
                tile.image,
                ContentScale.Crop,
                colorFilterOf(tile.iconTint),
                { showTitle() },
            )
            // The title appears once the tile image has loaded
            AnimatedVisibility(
                visible = isTitleVisible,
                modifier = Modifier
                    .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxWidth(),
                enter = fadeIn(),
            ) {
                Text(text = tile.title)
            }
        }
    }
}

/**
 * One item per tile, in list order. Items have no key, so they are identified by position. An
 * empty list leaves only the row padding.
 */
@Composable
fun HomeTilesRow(
    tiles: List<HomeTile>,
    onInternalLink: (String) -> Unit,
    onExternalLink: (String) -> Unit,
) {
    LazyRow(
        modifier = Modifier.padding(top = 8.dp),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(tiles) { tile ->
            HomeTileItem(tile, onInternalLink, onExternalLink)
        }
    }
}
