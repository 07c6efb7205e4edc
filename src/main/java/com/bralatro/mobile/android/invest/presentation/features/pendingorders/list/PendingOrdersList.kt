/*
 * Renders the pending orders list in Compose from a PendingOrdersListViewState.
 * PendingOrdersListContent picks one outcome from the state and caller flags: a loading skeleton,
 * an error text, an empty badge, or the orders. The orders appear either as one card or as cards
 * grouped by account type. PendingOrdersListForProduct gets a Hilt view model, ties it to the
 * lifecycle, sends a product filter event and passes the collected state down. Each row hands
 * orderId, accountId and productId to the click callback, and mutual fund orders get a compact
 * row.
 */
package com.bralatro.mobile.android.invest.presentation.features.pendingorders.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListEvent.FilterByProduct
import app.ui.components.Card as AppCard
import app.ui.components.BadgedText
import app.ui.components.LabelText
import app.ui.components.TitleAndSubtitle
import app.ui.components.cardCornerRadius
import presentation.util.accountTypeLabel
import app.companylogo.BrandLogo
import app.presentation.core.ObserveLifecycle
import app.pendingorders.PendingOrderViewState
import app.pendingorders.PendingOrdersListViewState
import app.skeleton.repeatedRow as SkeletonRows

/**
 * The checks run in a fixed order: loading, then a null list, then an empty list, then layout. The
 * show flags only decide whether a placeholder is drawn. Each early return happens either way, so
 * with a flag off that case draws nothing.
 */
@Composable
fun PendingOrdersListContent(
    state: PendingOrdersListViewState,
    showSkeleton: Boolean,
    showError: Boolean,
    groupByAccount: Boolean,
    showEmptyState: Boolean,
    onOrderClick: (String, String, String) -> Unit,
) {
    if (state.isLoading) {
        if (showSkeleton) {
            SkeletonRows(Modifier.padding(horizontal = 16.dp), 3)
        }
        // This returns even when the skeleton is hidden, so orders already in the state are not
        // drawn while a load is running.
        return
    }

    val pendingOrders = state.pendingOrders
    // A null list is treated as a load failure, while an empty list means there are no orders.
    // With showError false this state draws nothing.
    if (pendingOrders == null) {
        if (showError) {
            TitleAndSubtitle(
                modifier = Modifier.fillMaxSize(),
                subtitle = stringResource(R.string.pending_orders_error_loading),
            )
        }
        return
    }

    // When showEmptyState is false, an empty list falls through. The grouped path then draws
    // nothing at all, and the ungrouped path draws an empty card.
    if (pendingOrders.isEmpty() && showEmptyState) {
        BadgedText(R.string.pending_orders_no_activity, R.drawable.ic_exclamation)
        return
    }

    if (groupByAccount) {
        PendingOrdersGroupedList(pendingOrders, onOrderClick)
    } else {
        PendingOrdersSection(orders = state.pendingOrders, onOrderClick = onOrderClick)
    }
}

/**
 * Wraps the given orders in one flat card and keeps their order. The title label is drawn only
 * when a title is passed, which the grouped list does for each account type.
 */
@Composable
fun PendingOrdersSection(
    title: String? = null,
    orders: List<PendingOrderViewState>,
    onOrderClick: (String, String, String) -> Unit
) {
    AppCard(
        modifier = Modifier.padding(horizontal = 16.dp),
        shape = RoundedCornerShape(cardCornerRadius()),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .minimumInteractiveComponentSize()
        ) {
            if (title != null) {
                LabelText(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
                    text = title,
                )
            }
            // Mutual fund orders use the compact row, which has no target price. All other orders
            // use the two-line row.
            orders.forEach { order ->
                if (order.isMutualFund) {
                    PendingOrderCompactItem(order, onOrderClick)
                } else {
                    PendingOrderItem(order, onOrderClick)
                }

            }
        }
    }
}

/**
 * Embeds the list for one product with account grouping on. Skeleton, error and empty state are
 * turned off, so the section shows nothing until orders exist.
 */
@Composable
fun PendingOrdersListForProduct(
    productId: String,
    openPendingOrderDetails: (orderId: String, accountId: String, productId: String) -> Unit,
) {
    val vm = hiltViewModel<PendingOrdersListViewModel>()
    // This observes the view model's lifecycle before the state is collected and the filter event
    // is sent.
    app.presentation.core.ObserveLifecycle(vm)
    val state by vm.uiState.collectAsStateWithLifecycle()
    // Keying the effect on productId sends the filter once on first composition. It is sent again
    // only when productId changes, not on every recomposition.
    LaunchedEffect(productId) {
        vm.setEvent(FilterByProduct(productId))
    }

    PendingOrdersListContent(
        state = state as PendingOrdersListViewState,
        showSkeleton = false,
        showError = false,
        groupByAccount = true,
        showEmptyState = false,
        onOrderClick = openPendingOrderDetails,
    )
}

/**
 * Adds a header when the list is non-empty, then one titled section per account type. groupBy
 * keeps the first-seen order of the keys and the order inside each group. For example, orders
 * A(ira), B(cash), C(ira) give an ira section with A and C, then a cash section with B.
 */
@Composable
fun PendingOrdersGroupedList(
    orders: List<PendingOrderViewState>,
    onOrderClick: (String, String, String) -> Unit
) {
    if (orders.isNotEmpty()) {
        LabelText(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp),
            text = stringResource(R.string.pending_orders_header_label),
        )
    }

    val groupedByAccount = orders.groupBy { it.accountType }
    // Padding on an empty Spacer gives it a 16dp height, which separates each account section from
    // the item above it.
    groupedByAccount.forEach { (accountType, accountOrders) ->
        Spacer(modifier = Modifier.padding(top = 16.dp))
        PendingOrdersSection(
            title = accountTypeLabel(accountType),
            orders = accountOrders,
            onOrderClick = onOrderClick
        )
    }
}

/**
 * Builds the full row: a 40dp logo, then two text lines. The first line holds the name and order
 * type, the second the details and target price.
 */
@Composable
fun PendingOrderItem(
    order: PendingOrderViewState,
    onOrderClick: (String, String, String) -> Unit,
) {
    // Because clickable is applied before padding, the whole row, including its 16dp padding,
    // responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onOrderClick(order.orderId, order.accountId, order.productId)
            }
            .padding(16.dp)
    ) {
        BrandLogo(
            tickerSymbol = order.assetTickerSymbol,
            exchange = order.assetExchange,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .height(40.dp)
                .width(40.dp),
        )
        Column(
            modifier = Modifier.padding(start = 16.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The weight gives the name whatever width is left after the one-line order type
                // is measured. A long name therefore wraps instead of pushing the type off the
                // row.
                Text(
                    text = order.assetName,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = order.orderTypeDescription,
                    modifier = Modifier
                        .wrapContentWidth(Alignment.End)
                        .padding(start = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The details take the leftover width and stay left-aligned. The target price is
                // sized to its content on the right, with a 4dp gap.
                Text(
                    text = order.orderDetails,
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentWidth(Alignment.Start),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    text = order.targetPrice,
                    modifier = Modifier
                        .wrapContentWidth(Alignment.End)
                        .padding(start = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Builds a one-line layout: logo, name, and a right-hand column with the order type above the
 * details. There is no target price.
 */
@Composable
fun PendingOrderCompactItem(
    order: PendingOrderViewState,
    onOrderClick: (String, String, String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onOrderClick(order.orderId, order.accountId, order.productId)
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Here align(Top) overrides the Row's CenterVertically. The 4dp top padding nudges the
        // logo down against the name's first line.
        BrandLogo(
            tickerSymbol = order.assetTickerSymbol,
            exchange = order.assetExchange,
            modifier = Modifier
                .align(Alignment.Top)
                .padding(top = 4.dp)
                .height(40.dp)
                .width(40.dp),
        )
        Text(
            text = order.assetName,
            modifier = Modifier
                .align(Alignment.Top)
                .weight(1f)
                .padding(start = 16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
        // Aligning this column to the top pins the order type to the top of the row. The details
        // sit 8dp below it, right-aligned.
        Column(
            modifier = Modifier
                .padding(start = 8.dp, top = 1.dp)
                .align(Alignment.Top),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = order.orderTypeDescription,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                text = order.orderDetails,
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
