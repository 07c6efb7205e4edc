/*
 * Builds the screen's top bar through CenteredTopBar. The product name is the title, shown only
 * when a product exists and detailContentVisible is true. Back navigation, optional row actions
 * and the scroll behavior pass straight through, with back defaulting to EmptyAction.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import invest.product.Product
import app.ui.animation.FadingAnimatedVisibility as FadeVisibility
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("MagicNumber", "LongParameterList")
@Composable
fun TopAppBarScaffold(
    product: Product?,
    onBackClick: () -> Unit = EmptyAction,
    detailContentVisible: Boolean = true,
    overlayContent: (@Composable RowScope.() -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    // A missing overlayContent becomes an empty actions lambda, so CenteredTopBar always receives
    // a non-null actions slot.
    CenteredTopBar(
        title = {
            FadeVisibility(visible = product != null && detailContentVisible) {
                FadingDetailContent(product)
            }
        },
        navigateUp = onBackClick,
        actions = overlayContent ?: {},
        progressState = scrollBehavior,
    )
}

/** The product's name as the bar's title, on one line. */
@Composable
fun FadingDetailContent(product: Product?) = Text(text = product?.name.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
