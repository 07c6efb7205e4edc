/*
 * Lays out a category's products as a horizontally scrolling row of equal-sized cards, sized from
 * the screen width. showProductSection computes one width and height and uses them both for each
 * showProductCard and for three placeholder cells while the list is empty. Each card stacks a
 * brand logo, the name, and a price badge from showProductBadge. It adds a small chart only when
 * chart data exists, and a click reports the product id to the caller's callback.
 */
package app.categories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.discover2.DiscoverCategory
import app.discover2.DiscoverCategoryProduct
import app.discover2.DiscoverCategoryProductPrice
import app.discover.LoadingIndicator
import app.ui.animation.FadingAnimatedContent
import app.ui.animation.FadingAnimatedVisibility as FadingVisibility
import app.companylogo.BrandLogo
import theme.AppTheme
import theme.bodyText
import app.ui.components.Card as ClickableCard
import app.ui.components.DataPointChart
import chart.ChartConfig

/**
 * Renders a responsive list of products in a [LazyRow], with placeholder cards
 * while the products are loading.
 */
@Composable
@Suppress("functionName")
fun showProductSection(
    modifier: Modifier = Modifier,
    categoryWithProducts: DiscoverCategory.CategoryWithProducts,
    openAssetDetails: (String) -> Unit,
) {
        // Two cards across the screen width, less 40dp of padding and spacing
        val itemWidth = (LocalConfiguration.current.screenWidthDp - 40).dp / 2
        // Height is 1.2 times the width; for example, a 400dp-wide screen gives (400 - 40) / 2 =
        // 180dp wide and 216dp tall cards. Sizing comes from the screen, not from the modifier
        // passed in.
        val itemHeight = itemWidth * 1.2f

        // An empty product list is treated as loading, so placeholders show until at least one
        // product is present.
        FadingAnimatedContent(targetState = categoryWithProducts.products.isEmpty()) { loading ->
            LazyRow(
                modifier = modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                if (loading) {
                    // Three placeholder cells are shown whatever number of products later arrives,
                    // each using the same size as a real card.
                    items(3) {
                        LoadingIndicator(modifier = Modifier.size(itemWidth, itemHeight))
                    }
                } else {
                    items(categoryWithProducts.products) { product ->
                        showProductCard(product, itemWidth, itemHeight, openAssetDetails)
                    }
                }
            }
        }
}

/**
 * Renders a single product card (logo, name, price change, price chart) as a clickable surface.
 */
@Composable
@Suppress("functionName")
internal fun showProductCard(
    product: DiscoverCategoryProduct,
    itemWidth: Dp,
    itemHeight: Dp,
    onClick: (String) -> Unit,
) {
    // Every card gets the same fixed size whatever its content. The click reports the product's
    // id, not its ticker symbol.
    ClickableCard(modifier = Modifier.size(itemWidth, itemHeight), onClick = { onClick(product.id) }) {
        Column(
            modifier = Modifier.padding(top = 12.dp).fillMaxSize(),
        ) {
            BrandLogo(
                modifier = Modifier.padding(horizontal = 12.dp).size(40.dp),
                tickerSymbol = product.symbol,
                exchange = product.exchange,
                tier = product.minPricePlanTier,
            )

            // The name is capped at two lines and cut with an ellipsis, which limits how much of
            // the fixed-size card it can take.
            Text(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp).fillMaxWidth(),
                text = product.name,
                color = AppTheme.colors.primary,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.bodyText,
            )

            // The price may be null; the badge takes it as-is and leaves how a missing price looks
            // to fadingContent.
            showProductBadge(
                modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth(),
                priceChange = product.price,
            )

            // Visibility depends only on priceChart being non-null, yet the chart is still handed
            // the nullable value directly.
            FadingVisibility(visible = product.priceChart != null) {
                // Both callbacks are empty, so highlighting or touching this chart has no effect
                // in the card.
                DataPointChart(
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    chartData = product.priceChart,
                    chartConfig = ChartConfig.MINIMAL,
                    onHighlightedDataPoint = {},
                    onUserInteraction = {},
                )
            }
        }
    }
}

/**
 * Renders a product's price change, animating between values.
 */
@Composable
@Suppress("functionName")
internal fun showProductBadge(
    modifier: Modifier,
    priceChange: DiscoverCategoryProductPrice?,
) {
    // The price value itself is the animation target, so any change in it, including to or from
    // null, replaces the content. fadingContent then receives null when no price is known.
    FadingAnimatedContent(targetState = priceChange, modifier = modifier) { change ->
        fadingContent(change)
    }
}
