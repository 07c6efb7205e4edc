/*
 * Builds the discover screen: a header with a title, a search field and category tabs, above a
 * pager with one page per category. The pager and the view model are linked both ways. When the
 * pager's current page changes, SelectTab is sent to the model. Tapping a tab scrolls the pager,
 * which then reports the new page through the same path. LocalLifecycleObserver's onResume
 * callback asks the model to refresh category products, and the content crossfades when its state
 * changes.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.discover.DiscoverTopBarActions
import app.discover.TabSelectHandler
import app.discover2.DiscoverTab
import app.model.AssetType
import app.ui.components.ShrinkingText
import app.ui.components.Tabs
import app.ui.components.TopBarWithProgress
import app.ui.components.cardCornerRadius as cornerRadius
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import kotlinx.coroutines.flow.collectLatest

@Composable
fun DiscoverScreen(
    model: DiscoverViewModel = hiltViewModel(),
    openSearch: () -> Unit,
    openCategory: (groupId: String, groupName: String) -> Unit,
    openAssetDetails: (productId: String) -> Unit,
) {
    // Collection stops while the lifecycle is below STARTED. The State object itself is passed
    // down, so any composable that reads its value recomposes when it changes.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    // Page i matches the AssetType with ordinal i; ScrollToCategoryCoroutine relies on the same
    // mapping.
    val listState = rememberPagerState(pageCount = CategoryCountProvider)
    val coroutineScope = rememberCoroutineScope()

    // Keyed on listState, so collection restarts only when a new pager state is created.
    LaunchedEffect(listState) {
        // snapshotFlow emits the current page on start, so SelectTab(0) is sent before any swipe,
        // and then emits each distinct new page. collectLatest cancels a send that is still
        // running when a newer page arrives.
        snapshotFlow(ObserveStateAction(listState)).collectLatest(PageSelectedCoroutine(model))
    }

    LocalLifecycleObserver(
        onResume = OnRefreshAction(model)
    )

    // The header reads tabs and selectedTab from state, so it recomposes on each state change and
    // builds a new CategorySelectedHandler then. Crossfade animates only when contentState
    // changes.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            DiscoverHeader(
                tabs = uiState.value.tabs,
                selectedTab = uiState.value.selectedTab,
                openSearch = openSearch,
                onTabSelected = CategorySelectedHandler(listState, coroutineScope),
            )
        },
    ) { paddings ->
        Crossfade(targetState = uiState.value.contentState) { contentState ->
            DiscoverContent(
                contentState = contentState,
                paddings = paddings,
                listState = listState,
                uiState = uiState,
                model = model,
                openCategory = openCategory,
                openAssetDetails = openAssetDetails,
            )
        }
    }
}

/**
 * Stacks the top bar, the search field and, when a tab is selected, the tab row, with 8dp between
 * them.
 */
@Composable
fun DiscoverHeader(
    tabs: Set<DiscoverTab>,
    selectedTab: DiscoverTab?,
    openSearch: () -> Unit,
    onTabSelected: (AssetType) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TopBarWithProgress(title = stringResource(R.string.discover), actions = DiscoverTopBarActions, onBackClick = null)
        // Modifier order matters here. Background and clip use the same rounded shape before
        // clickable, so the ripple stays inside the rounded corners. The padding after clickable
        // lies inside the touch area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(MaterialTheme.colors.surface, RoundedCornerShape(cornerRadius()))
                .clip(RoundedCornerShape(cornerRadius()))
                .clickable(role = Role.Button, onClick = openSearch)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // With a null contentDescription, accessibility services skip the icon and rely on the
            // hint text.
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
                tint = MaterialTheme.colors.onSurface,
            )
            ShrinkingText(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.search_hint),
                style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface),
            )
        }
        // No tab row is drawn until the model has a selected tab.
        if (selectedTab != null) {
            // remember rebuilds the TabSelectHandler only when a different onTabSelected instance
            // is passed.
            Tabs(
                modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
                tabs = tabs,
                selectedTab = selectedTab,
                onNewTabSelected = remember(onTabSelected) { TabSelectHandler(onTabSelected) },
            )
        }
    }
}
