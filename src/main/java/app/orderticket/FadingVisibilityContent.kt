/*
 * Builds a content lambda for an animated-visibility scope that draws OrderStatusHeader with 16dp
 * horizontal padding. The lambda captures the product and view state it was given, so callers
 * build a new lambda to show newer values.
 */
package app.orderticket

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState
import invest.product.Product

private fun FadingVisibilityContent(
    selectedLimit: Product,
    viewState: OrderTicketViewState,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    OrderStatusHeader(
        Modifier.padding(horizontal = 16.dp),
        selectedLimit,
        viewState,
    )
}
