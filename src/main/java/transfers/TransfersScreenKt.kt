/*
 * Renders the transfers screen from the view model's state flow, which starts at
 * TransfersViewState.Initial, so the first frame shows loading with no widgets. TransfersScreen
 * collects the state, sends TransfersDefaultProvider to the view model on resume and on retry, and
 * hands the loading, error and widget values to TransfersContent. TransfersContent builds a padded
 * lazy column through TransfersLazyContent. Widget clicks pass their String straight to
 * openDestination.
 */
package transfers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.nortefen.model.WidgetIdentity
import app.ui.components.Card
import app.ui.components.AppScaffold as Scaffold
import app.ui.components.SmallTopBar
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.bralatro.mobile.android.invest.presentation.features.transfers.TransfersViewModel

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun TransfersScreen(
    viewModel: TransfersViewModel = hiltViewModel(),
    navigateUp: () -> Unit,
    openDestination: (String) -> Unit
) {
    // Collection follows the lifecycle, so while the screen is below started no new states arrive
    // and the last one stays shown.
    val viewState by viewModel.transfersViewState.collectAsStateWithLifecycle(initialValue = TransfersViewState.Initial)

    // Sends the same event as retry each time the screen resumes, so the data is requested again
    // whenever the user comes back.
    LocalLifecycleObserver(onResume = {
        viewModel.setEvent(TransfersDefaultProvider)
    })

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { scrollBehavior ->
            SmallTopBar(
                title = stringResource(id = R.string.settings_your_account_transfers),
                navigateUp = navigateUp,
                scrollBehavior = scrollBehavior
            )
        },
        content = { paddingValues ->
            TransfersContent(
                showEmpty = viewState.isLoading,
                showPlaceholder = viewState.isError,
                items = viewState.widgets,
                onRetry = { viewModel.setEvent(TransfersDefaultProvider) },
                onClick = openDestination,
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
            )
        }
    )
}

@Composable
internal fun TransfersContent(
    modifier: Modifier = Modifier,
    showEmpty: Boolean,
    showPlaceholder: Boolean,
    items: List<WidgetIdentity>,
    onRetry: () -> Unit,
    onClick: (String) -> Unit
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = TransfersLazyContent(isLoading = showEmpty, isError = showPlaceholder, widgets = items, onRetry = onRetry, onClick = onClick)
    )
}

@Composable
internal fun TransfersLoadingIndicator(modifier: Modifier = Modifier) {
    Card(modifier = modifier.fillMaxWidth(), content = itemsLambda)
}
