/*
 * Fits the category screen's products, loading flag and error to the generic PagedLazyList, and
 * wraps the category's error, empty, item and sort content as composables. An error counts as
 * empty content even when products are listed: with five products and an error, the error slot
 * replaces the list. With no products and no error, the empty slot gets
 * ComposableLambdas.emptyStateContent. The caller's emptyContent is passed on as the loading
 * content.
 */
package discover.category

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.discover.ProductItem
import app.discover2.DiscoverCategoryProduct
import app.ui.components.listItemPosition
import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel
import errors.UiError

/** A product of the category list. */
typealias LabeledProductsPoJo = DiscoverCategoryProduct

/**
 * The category's products as a paged list: [emptyContent] shows while loading, [errorContent] in
 * place of the list when loading failed; the next page is asked for until the end is reached.
 */
@Composable
fun PagedLazyList(
    modifier: Modifier,
    products: List<DiscoverCategoryProduct>,
    isLoading: Boolean,
    error: UiError?,
    isEndOfPaginationReached: Boolean,
    onLoadMore: () -> Unit,
    onRetry: () -> Unit,
    contentPadding: PaddingValues,
    errorContent: @Composable LazyItemScope.() -> Unit,
    emptyContent: @Composable LazyItemScope.() -> Unit,
    itemContent: @Composable LazyItemScope.(DiscoverCategoryProduct) -> Unit,
) = PagedLazyList(
    modifier = modifier,
    items = products,
    isLoading = isLoading,
    isEmptyContent = products.isEmpty() || error != null,
    hasError = error != null,
    onLoadMore = { if (!isEndOfPaginationReached) onLoadMore() },
    contentPadding = contentPadding,
    emptyContent = if (error != null) errorContent else ComposableLambdas.emptyStateContent,
    loadingContent = emptyContent,
    itemContent = { _, product -> itemContent(product) },
)

/**
 * Builds the error content around the view model and invokes it at once in this item scope,
 * matching the receiver that the errorContent slot of PagedLazyList takes.
 */
@Composable
fun LazyItemScope.CategoryErrorContent(model: DiscoverCategoryViewModel) =
    with(CategoryErrorContent(viewModel = model)) { invoke() }

/**
 * Likewise wraps the empty-state content around the category state, read through the State so it
 * follows later updates.
 */
@Composable
fun LazyItemScope.EmptyStateContent(state: State<DiscoverCategoryViewState>) =
    with(EmptyStateContent(categoriesState = state)) { invoke() }

/**
 * The row's shape comes from its index found by equality: in a three-item list index 0 gives the
 * first position. An equal duplicate takes the first match's position, and a product missing from
 * the list gets index -1.
 */
@Composable
fun PagedProductListItem(
    labeledProduct: DiscoverCategoryProduct,
    onClick: (String) -> Unit,
    state: State<DiscoverCategoryViewState>,
) = ProductItem(
    product = labeledProduct,
    itemPositionType = listItemPosition(state.value.products.indexOf(labeledProduct), state.value.products),
    openAssetDetails = onClick,
)

/**
 * The sort action is always shown; the returned content is applied to this RowScope, so it lays
 * out inside the caller's top bar row.
 */
@Composable
fun RowScope.SortButton(onClick: () -> Unit) = SortTopAppBarContent(showSort = true, onSortClick = onClick)(this)
