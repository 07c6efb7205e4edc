/*
 * Shows a category's products as a horizontal pager of three-product pages, with a placeholder row
 * while the product list is empty. showCategory splits the list into pages and hands each page to
 * showProductRow. showProductRow stacks one ProductItem per product and passes the same
 * open-details callback down to each.
 */
package app.categories

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.discover2.DiscoverCategory
import app.discover2.DiscoverCategoryProduct
import app.discover.ProductItem
import app.ui.components.listItemPosition
import app.skeleton.WeightedRowLayouts
import app.ui.animation.FadingAnimatedContent
import app.ui.components.PagerIndicators as pagerIndicators

/**
 * Renders a category's products in a horizontal pager, or a placeholder row while
 * they are loading.
 */
@Composable
@Suppress("functionName") internal fun showCategory(
    modifier: Modifier = Modifier,
    categoryWithProducts: DiscoverCategory.CategoryWithProducts,
    openAssetDetails: (String) -> Unit,
) {
    // Keyed only on whether the product list is empty, so an empty list always shows as loading
    // and there is no separate "no products" state.
    FadingAnimatedContent(targetState = categoryWithProducts.products.isEmpty()) { loading ->
        Column(modifier = modifier.fillMaxWidth()) {
            if (loading) {
                // The placeholder always shows three rows, matching the most products a real page
                // can hold.
                WeightedRowLayouts.repeatedRow(
                    count = 3,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                )
            } else {
                // Each pager page shows up to three products
                val pages = categoryWithProducts.products.chunked(3)
                // The page count comes from the chunked list; for example, 7 products chunk into
                // pages of 3, 3 and 1, giving 3 pages with one product on the last.
                val pagerState = rememberPagerState { pages.size }
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    pageSpacing = 16.dp,
                ) { page ->
                    showProductRow(products = pages[page], onClick = openAssetDetails)
                }
                // Shares pagerState with the pager above, so the indicators follow whichever page
                // is current.
                pagerIndicators(
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 16.dp),
                    pagerState = pagerState,
                )
            }
        }
    }
}

/**
 * Renders a list of products in a simple vertical layout.
 */
@Composable
@Suppress("functionName")
internal fun showProductRow(
    modifier: Modifier = Modifier,
    products: List<DiscoverCategoryProduct>,
    onClick: (String) -> Unit,
) {
    Column(modifier = modifier) {
        // The index is kept because listItemPosition needs it together with this page's list, so
        // positions are relative to the page and not the whole category.
        repeat(products.size) { i ->
            val product = products[i]
            ProductItem(product = product, itemPositionType = listItemPosition(i, products), openAssetDetails = onClick)
        }
    }
}
