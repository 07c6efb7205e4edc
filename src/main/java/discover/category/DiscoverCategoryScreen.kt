/*
 * Renders a paged product list for one category with a sort picker, all driven by a single
 * view-model state. The screen collects the view model's UI state once and reads it through
 * toUiState wherever a value is needed. The top bar's sort button opens a bottom sheet, whose
 * radio rows pass the chosen option to SortParamsSelectedHandler. The paged list asks the view
 * model for the next page or a retry, and shows loading, errors and empty results from that same
 * state.
 */
package discover.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.ProductCategorySortParams
import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel
import app.ui.components.BottomSheet
import app.ui.components.BottomSheetState
import app.ui.components.AppScaffold
import app.ui.components.SmallTopBar as TopBar
import app.ui.components.rememberBottomSheetState
import controls.RadioButtonRow
import errors.toUiError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.presentation.core.ObserveLifeCycle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoverCategoryScreen(
    // Only a view model resolved here is bound to the lifecycle.
    model: DiscoverCategoryViewModel = hiltViewModel<DiscoverCategoryViewModel>().also { it.ObserveLifeCycle() },
    openAssetDetails: (String) -> Unit,
    navigateUp: () -> Unit,
) {
    // Each read of this state's value in the composables below makes them recompose when the view
    // model emits a new state.
    val state: State<DiscoverCategoryViewState> = model.getUiState().collectAsState()
    // Coroutines for showing the sheet and applying a sort run on this scope, so they are
    // cancelled when the screen leaves composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // The sheet is created hidden with skipPartiallyExpanded set, so it stays closed until the
    // sort button shows it.
    val sheetState: BottomSheetState = rememberBottomSheetState(
        skipPartiallyExpanded = true, initialValue = SheetValue.Hidden
    )

    // A new handler is built each time this content recomposes; it launches the sort change on the
    // screen's scope.
    BottomSheet(sheetState = sheetState) {
        SortingParamsSection(
            selectedParam = state.toUiState().selectedSortParam,
            sortParams = state.toUiState().sortParams,
            onSelect = SortParamsSelectedHandler(
                scope = coroutineScope,
                sheetState = sheetState,
                viewModel = model
            ),
        )
    }
    // The sort button appears only when the state lists at least one sort option. Tapping it
    // launches HideSheetContinuation, which calls show on the sheet state.
    AppScaffold(modifier = Modifier.Companion.fillMaxSize(), topBar = { scrollBehavior: TopAppBarScrollBehavior ->
        SortChip(
            title = state.toUiState().categoryName,
            showSort = !state.toUiState().sortParams.isEmpty(),
            onNavigateUp = navigateUp,
            onSort = { coroutineScope.launch { HideSheetContinuation(sheetState = sheetState)() } },
            scrollBehavior = scrollBehavior
        )
    }, content = { padding: PaddingValues ->
        PagedLazyList(
            modifier = Modifier.Companion
                .fillMaxSize()
                .padding(padding),
            products = state.toUiState().products,
            isLoading = state.toUiState().isLoading,
            error = state.toUiState().error.toUiError(),
            isEndOfPaginationReached = state.toUiState().isEndOfPaginationReached,
            onLoadMore = { model.loadNextPage() },
            onRetry = { model.retryLastRequest() },
            contentPadding = PaddingValues(
                start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp
            ),
            errorContent = {
                CategoryErrorContent(model = model)
            },
            emptyContent = {
                EmptyStateContent(state = state)
            },
            itemContent = { labeledProduct: LabeledProductsPoJo ->
                PagedProductListItem(
                    labeledProduct = labeledProduct, onClick = openAssetDetails, state = state
                )
            },
        )
    })
}

/**
 * Returns the current value on every call rather than caching it, so each caller sees the latest
 * emitted state.
 */
fun State<DiscoverCategoryViewState>.toUiState(): DiscoverCategoryViewState = value

/**
 * Top bar with a back action and, only when showSort is true, a sort action. The scroll behavior
 * is passed through unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortChip(
    title: String,
    showSort: Boolean,
    scrollBehavior: TopAppBarScrollBehavior,
    onNavigateUp: () -> Unit,
    onSort: () -> Unit,
) {
    TopBar(
        title = title,
        navigateUp = onNavigateUp,
        actions = {
            if (showSort) {
                SortButton(onClick = onSort)
            }
        },
        scrollBehavior = scrollBehavior,
    )
}

/**
 * A 32 dp spinner centered in a box, with 8 dp of vertical padding added to the caller's modifier.
 */
@Composable
fun LoadingIndicator(modifier: Modifier) {
    Box(
        modifier = modifier.padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(modifier = Modifier.size(32.dp))
    }
}

/**
 * Lists one radio row per sort option under a heading. A row is marked only when it equals
 * selectedParam, so a null selection marks no row, and an empty list shows only the heading.
 */
@Composable
fun SortingParamsSection(
    modifier: Modifier = Modifier,
    selectedParam: ProductCategorySortParams?,
    sortParams: List<ProductCategorySortParams>,
    onSelect: (ProductCategorySortParams) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(R.string.sort_by),
            modifier = Modifier.padding(bottom = 4.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        // Rows follow the order of sortParams. Each click passes that row's option, even if it is
        // already selected.
        sortParams.forEach { param ->
            RadioButtonRow(
                text = param.label,
                selected = param == selectedParam,
                onClick = { onSelect(param) },
            )
        }
    }
}
