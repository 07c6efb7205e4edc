/*
 * Renders one asset-details tab from either of two sources, picked by AssetDetailsTab through the
 * tab's isLegacyTab flag. The legacy path sends TabEvent.LoadTab to AssetDetailsTabViewModel. The
 * template path sends a LoadScreenWidgets request, keyed by product and tab id, to
 * UiTemplateViewModel. Each path collects its view model's uiState with the lifecycle and passes
 * the loading flag and widget list to TabContent, which crossfades between a loading placeholder
 * and the widget list. The click and placeholder callbacks are handed down unchanged to the list.
 */
package app.assetdetails.tabs

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.assetdetails.AssetDetailsTab
import app.nortefen.model.WidgetIdentity
import app.presentation.core.ObserveLifeCycle
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.bralatro.mobile.android.invest.domain.nortefen.model.WidgetProperty
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.tabs.AssetDetailsTabViewModel
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateEvent
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateViewModel
import nortefen.ui.PrileLinList
import templates.TemplateKey

@Composable
fun AssetDetailsGenericLegacyTab(
    modifier: Modifier,
    tabId: String,
    refreshOnDispose: Boolean,
    showTermDefinition: (termId: String) -> Unit,
    openDestination: (String) -> Unit,
    showManagerBio: (fundManagerName: String, fundManagerBio: String) -> Unit,
    placeholderWidgetBuilder: @Composable (String, List<WidgetProperty>) -> Unit,
) {
    val viewModel = hiltViewModel<AssetDetailsTabViewModel>()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on tabId, so the first, non-refresh load is sent on first composition and then only
    // when tabId changes, not on every recomposition.
    LaunchedEffect(tabId) {
        viewModel.setEvent(TabEvent.LoadTab(tabId = tabId, isRefresh = false))
    }

    // On resume, a reload flagged as a refresh is sent only when the caller set refreshOnDispose;
    // otherwise the tab keeps the data from its first load.
    LocalLifecycleObserver(
        onResume = {
            if (refreshOnDispose) {
                viewModel.setEvent(TabEvent.LoadTab(tabId = tabId, isRefresh = true))
            }
        },
    )

    TabContent(
        modifier = modifier,
        isLoading = viewState.isLoading,
        attributes = viewState.attributes,
        showTermDefinition = showTermDefinition,
        openDestination = openDestination,
        showManagerBio = showManagerBio,
        placeholderWidgetBuilder = placeholderWidgetBuilder,
    )
}


@Composable
fun UiTemplateTab(
    modifier: Modifier,
    tabId: String,
    productId: String,
    showTermDefinition: (termId: String) -> Unit,
    openDestination: (String) -> Unit,
    showManagerBio: (fundManagerName: String, fundManagerBio: String) -> Unit,
    placeholderWidgetBuilder: @Composable (String, List<WidgetProperty>) -> Unit,
) {
    val viewModel = hiltViewModel<UiTemplateViewModel>()
    viewModel.ObserveLifeCycle()
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()

    // There is no LaunchedEffect here, so widget loading comes only from the resume callback,
    // which requests the product's templates with tabId as the screen.
    LocalLifecycleObserver(
        tabId,
        onResume = {
            viewModel.setEvent(
                UiTemplateEvent.LoadScreenWidgets(
                    request = TemplateKey.ProductTemplates(productId),
                    screenId = tabId,
                ),
            )
        },
    )

    // A null widget list becomes an empty one, so TabContent never takes a nullable list and
    // simply shows no widgets.
    TabContent(
        modifier = modifier,
        isLoading = viewState.isLoading,
        attributes = viewState.widgets.orEmpty(),
        showTermDefinition = showTermDefinition,
        openDestination = openDestination,
        showManagerBio = showManagerBio,
        placeholderWidgetBuilder = placeholderWidgetBuilder,
    )
}

/**
 * refreshOnDispose reaches only the legacy tab, and productId reaches only the template tab.
 */
@Composable
fun AssetDetailsTab(
    modifier: Modifier,
    productId: String,
    assetDetailsTab: AssetDetailsTab,
    refreshOnDispose: Boolean = false,
    showTermDefinition: (termId: String) -> Unit,
    openDestination: (String) -> Unit,
    showManagerBio: (fundManagerName: String, fundManagerBio: String) -> Unit,
    placeholderWidgetBuilder: @Composable (String, List<WidgetProperty>) -> Unit,
) {
    if (assetDetailsTab.isLegacyTab) {
        AssetDetailsGenericLegacyTab(
            modifier = modifier,
            tabId = assetDetailsTab.id,
            refreshOnDispose = refreshOnDispose,
            showTermDefinition = showTermDefinition,
            openDestination = openDestination,
            showManagerBio = showManagerBio,
            placeholderWidgetBuilder = placeholderWidgetBuilder,
        )
    } else {
        UiTemplateTab(
            modifier = modifier,
            tabId = assetDetailsTab.id,
            productId = productId,
            showTermDefinition = showTermDefinition,
            openDestination = openDestination,
            showManagerBio = showManagerBio,
            placeholderWidgetBuilder = placeholderWidgetBuilder,
        )
    }
}

@Composable
fun TabContent(
    modifier: Modifier,
    isLoading: Boolean,
    attributes: List<WidgetIdentity>,
    showTermDefinition: (termId: String) -> Unit,
    openDestination: (String) -> Unit,
    showManagerBio: (fundManagerName: String, fundManagerBio: String) -> Unit,
    placeholderWidgetBuilder: @Composable (String, List<WidgetProperty>) -> Unit,
) {
    // Crossfade animates each time isLoading flips. The caller's modifier goes only to the list,
    // while the placeholder uses its own fixed 16dp padding.
    Crossfade(isLoading) { shouldDisplayShimmer ->
        if (shouldDisplayShimmer) {
            AssetDetailsTabContent(modifier = Modifier.padding(16.dp))
        } else {
            // Both layout builders work per widget: an infoCards or fundManagerBios widget gets
            // 0dp for both padding and alignment, and a widget of any other type gets 16dp for
            // both.
            PrileLinList(
                modifier = modifier,
                widgetList = attributes,
                placeholderWidgetBuilder = placeholderWidgetBuilder,
                contentPaddingBuilder = TemplateLayoutMapper,
                alignmentBuilder = TemplateLayoutBuilder,
                showTermDefinition = showTermDefinition,
                openDestination = openDestination,
                showManagerBio = showManagerBio,
            )
        }
    }
}
