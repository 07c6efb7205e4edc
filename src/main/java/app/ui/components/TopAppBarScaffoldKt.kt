package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import invest.product.Product

/**
 * The title fades in only when a product exists and detailContentVisible is true; otherwise the
 * bar shows no title.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("MagicNumber", "LongParameterList")
@Composable
fun TopAppBarScaffold(
    product: Product?,
    onBackClick: () -> Unit = EmptyAction,
    detailContentVisible: Boolean = true,
    overlayContent: @Composable RowScope.() -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior,
) {
    // Unless the caller passes onBackClick, the back action is EmptyAction and does nothing.
    CenteredTopBar(
        title = {
            FadeVisibility(visible = product != null && detailContentVisible) {
                FadingDetailContent(product)
            }
        },
        navigationIcon = onBackClick,
        actions = overlayContent,
        scrollBehavior = scrollBehavior,
    )
}
