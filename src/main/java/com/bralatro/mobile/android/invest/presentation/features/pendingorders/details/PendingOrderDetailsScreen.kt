/*
 * Renders the details screen for a pending order by combining product data from one view model
 * with order state from another. The screen shows a top bar, a scrolling status area and a bottom
 * row of action buttons. PendingOrderDetailsScreen collects both state flows and hands them to the
 * stateless PendingOrderDetailsContent. That content passes the order view state down to
 * OrderDetails, StatusIcon and ActionButtons. Cancellation goes back to the order view model as an
 * event, while navigation, editing and opening the asset are left to the caller's lambdas. A
 * Dismiss effect shows a generic error toast and then navigates up.
 */
package com.bralatro.mobile.android.invest.presentation.features.pendingorders.details

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.nortefen.model.ButtonStyle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.common.ProductDetailsViewModel
import app.ui.components.AppScaffold
import app.ui.components.LinkButton
import app.ui.components.TopAppBarScaffold as ProductDetailsTopBar
import app.ui.components.TextButton
import kotlinx.coroutines.flow.Flow
import app.presentation.core.ViewEffect
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.presentation.core.ObserveLifecycle
import app.skeleton.shimmer as placeholder
import app.skeleton.blankText as placeholderText
import app.model.OrderStatus
import invest.product.Product as Product2
import status.hasDetails
import theme.alertColor
import theme.interactiveColor
import theme.successColor
import trading.order.TradeDirection
import ui.ShowIf
import presentation.util.updateIf

@Composable
fun PendingOrderDetailsScreen(
    openAssetDetails: (String) -> Unit,
    editOrder: (String, String, TradeDirection?, String?) -> Unit,
    navigateUp: () -> Unit
) {
    // The product view model only feeds the top bar, through its product; all order fields shown
    // below come from the pending order view model.
    val productDetailsViewModel: ProductDetailsViewModel = hiltViewModel()
    val pendingOrderDetailsViewModel: PendingOrderDetailsViewModel = hiltViewModel()
    app.presentation.core.ObserveLifecycle(pendingOrderDetailsViewModel)
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new state emitted recomposes the screen.
    val productDetailsViewState by productDetailsViewModel.uiState.collectAsStateWithLifecycle()
    val pendingOrderDetailsViewState by pendingOrderDetailsViewModel.uiState.collectAsStateWithLifecycle()

    // Effects are wired before the content so that a Dismiss emitted while the order loads still
    // reaches the toast and navigateUp.
    pendingOrderDetailsViewModel.effects.ConfigureSideEffects(onDismiss = navigateUp)

    // cancelOrder is the only action routed back into a view model, as a CancelOrderEvent; the
    // other lambdas are passed straight through from the caller.
    PendingOrderDetailsContent(
        product = productDetailsViewState.product,
        viewState = pendingOrderDetailsViewState,
        openAssetDetails = openAssetDetails,
        editOrder = editOrder,
        cancelOrder = { pendingOrderDetailsViewModel.setEvent(PendingOrderDetailsEvent.CancelOrderEvent) },
        navigateUp = navigateUp
    )
}

/**
 * Collects view effects for as long as this composable stays in composition; keying LaunchedEffect
 * on Unit starts the collection once and does not restart it on recomposition.
 */
@Composable
fun Flow<ViewEffect>.ConfigureSideEffects(onDismiss: () -> Unit) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        onEach {
            when (it) {
                // Dismiss is handled as a failure: a short toast with the generic error text, then
                // onDismiss; every other effect is ignored here.
                PendingOrderDetailsEffect.Dismiss -> {
                    Toast.makeText(context, R.string.error_generic_message, Toast.LENGTH_SHORT).show()
                    onDismiss()
                }
                else -> Unit
            }
        }.collect()
    }
}

/**
 * Picks the icon and tint from the order state, so the order of the when branches decides the
 * result.
 */
@Composable
fun StatusIcon(viewState: PendingOrderDetailsViewState) {
    // The transition turns from 0 to 360 degrees every 500 ms with linear easing and keeps
    // running, but the angle is only used while waiting for cancellation.
    val infiniteTranslation = rememberInfiniteTransition()
    val rotation by infiniteTranslation.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = LinearEasing),
        )
    )

    val (icon, tint) = when {
        // Waiting for cancellation wins over every other flag and shows the spinning loader.
        viewState.waitingForOrderCancellation -> R.drawable.ic_loading to MaterialTheme.colorScheme.interactiveColor
        // Example: canCancelOrder false, status SUBMITTED, no failure gives the pending icon; with
        // status REJECTED or a failed cancellation this branch is skipped and the next one gives
        // the error icon.
        !viewState.canCancelOrder && viewState.orderStatus != OrderStatus.FILLED
            && !viewState.isCancellationFailed && viewState.orderStatus != OrderStatus.REJECTED -> R.drawable.ic_pending to MaterialTheme.colorScheme.interactiveColor
        // Reached only when the order is not FILLED and is either REJECTED or has a failed
        // cancellation; everything else, including canCancelOrder true or a FILLED status, falls
        // to the check icon.
        !viewState.canCancelOrder && viewState.orderStatus != OrderStatus.FILLED -> R.drawable.ic_error to MaterialTheme.colorScheme.alertColor
        else -> R.drawable.ic_check_medium to MaterialTheme.colorScheme.successColor
    }

    val tintImage = ColorFilter.tint(tint)

    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier
            .size(72.dp)
            .updateIf({ viewState.waitingForOrderCancellation }) {
                rotate(rotation)
            },
        contentScale = ContentScale.Crop,
        colorFilter = tintImage
    )
}

/**
 * Lays out the screen without holding state: the top bar gets the possibly null product and the
 * scaffold's scroll behavior, and the content gets the scaffold padding so the details stay clear
 * of both bars.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PendingOrderDetailsContent(
    product: Product2?,
    viewState: PendingOrderDetailsViewState,
    openAssetDetails: (String) -> Unit,
    editOrder: (String, String, TradeDirection?, String?) -> Unit,
    cancelOrder: () -> Unit,
    navigateUp: () -> Unit
) {
    AppScaffold(
        topBar = {
            ProductDetailsTopBar(product, navigateUp, scrollBehavior = it)
        },
        content = { padding ->
            OrderDetails(Modifier.fillMaxWidth().padding(padding), viewState, openAssetDetails)
        },
        bottomBar = {
            ActionButtons(viewState, editOrder, cancelOrder, navigateUp)
        },
        modifier = Modifier.fillMaxSize()
    )
}

@Composable
fun ActionButtons(
    viewState: PendingOrderDetailsViewState,
    editOrder: (String, String, TradeDirection?, String?) -> Unit,
    cancelOrder: () -> Unit,
    navigateUp: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // The label and the onClick below use the same condition, so the text always matches the
        // action. Example: canCancelOrder false, not expired, cancellation failed gives "try
        // again", which calls cancelOrder again; canCancelOrder true or expired gives "done" and
        // navigateUp.
        val text = if (!viewState.canCancelOrder && !viewState.isExpired) {
            if (viewState.isCancellationFailed) {
                stringResource(R.string.try_again)
            } else {
                when (viewState.isMutualFunds) {
                    true -> stringResource(R.string.pending_order_cancel_fund_order)
                    false -> stringResource(R.string.pending_order_cancel_limit_order)
                    // When the order type is not known yet the cancel button has an empty label,
                    // but it still calls cancelOrder if enabled.
                    null -> stringResource(R.string.empty_string)
                }
            }
        } else {
            stringResource(R.string.done)
        }
        // Both buttons are enabled only while isOrderEditable holds. With equal weights they split
        // the row when the edit button is shown, and the primary button fills the row when it is
        // not.
        TextButton(
            text = text,
            onClick = if (!viewState.canCancelOrder && !viewState.isExpired) cancelOrder else navigateUp,
            style = ButtonStyle.PRIMARY,
            enabled = viewState.isOrderEditable,
            modifier = Modifier.weight(1f)
        )
        if (viewState.allowEditOrder) {
            TextButton(
                text = stringResource(R.string.edit),
                onClick = OrderDetailsNavigationAction(viewState, editOrder),
                style = ButtonStyle.PRIMARY,
                enabled = viewState.isOrderEditable,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Builds the cancellation failure message followed by a tappable phone number; a null or false
 * isMutualFunds gives the limit order wording.
 */
@Composable
fun CancelOrderMessage(isMutualFunds: Boolean?) {
    val text = buildAnnotatedString {
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.primaryContainer)) {
            if (isMutualFunds == true) {
                append(stringResource(R.string.pending_order_cancel_fund_order_failed_message))
            } else {
                append(stringResource(R.string.pending_order_cancel_limit_order_failed_message))
            }
        }
        // The phone number and the trailing dot are tagged so that a tap can be resolved to the number
        pushStringAnnotation("phone", "+44 (0)20 7946 0000")
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.onTertiary)) {
            append("+44 (0)20 7946 0000")
        }
        append(".")
        // pop closes the phone annotation after the dot, so the tagged range covers the number and
        // the dot but not the message text.
        pop()
    }
    val context = LocalContext.current
    ClickableText(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 8.dp),
        style = TextStyle(textAlign = TextAlign.Center),
        onClick = { offset ->
            text.getStringAnnotations("phone", offset, offset).firstOrNull()?.let {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${it.item}")))
            }
        }
    )
}

@Composable
fun OrderDetails(modifier: Modifier, viewState: PendingOrderDetailsViewState, openAssetDetails: (String) -> Unit) {
    val orderStatus = viewState.orderStatus
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier.verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val isLoading = viewState.isLoadingOrderDetails
        // The title is hidden behind placeholder text while loading and while the cancellation
        // failure message is shown, since both use the same failed-and-not-canCancelOrder
        // condition.
        val title = when (isLoading || (viewState.isCancellationFailed && !viewState.canCancelOrder)) {
            true -> placeholderText
            false -> viewState.title
        }
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 16.dp).placeholder(orderStatus == null),
            color = MaterialTheme.colorScheme.primaryContainer,
            style = MaterialTheme.typography.titleMedium
        )
        StatusIcon(viewState)
        // Branch order matters: waiting comes first, canCancelOrder true maps to the canceled
        // text, then failure. The executed text appears only for FILLED fund orders, and any other
        // case gives an empty bold line.
        val statusText = when {
            viewState.waitingForOrderCancellation -> if (viewState.isMutualFunds == true) {
                stringResource(R.string.pending_order_cancelling_fund_order)
            } else {
                stringResource(R.string.pending_order_cancelling_limit_order)
            }
            viewState.canCancelOrder -> stringResource(R.string.pending_order_canceled)
            viewState.isCancellationFailed -> if (viewState.isMutualFunds == true) {
                stringResource(R.string.pending_order_cancel_fund_order_failed)
            } else {
                stringResource(R.string.pending_order_cancel_limit_order_failed)
            }
            orderStatus == OrderStatus.FILLED && viewState.isMutualFunds == true ->
                stringResource(R.string.pending_order_was_executed)
            else -> ""
        }
        Text(
            text = statusText,
            modifier = Modifier.padding(vertical = 8.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        // The settlement note appears only for fund orders that are still SUBMITTED.
        if (orderStatus == OrderStatus.SUBMITTED && viewState.isMutualFunds == true) {
            Text(
                text = stringResource(R.string.pending_order_settlement_label),
                modifier = Modifier.padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = -0.08.em,
                textAlign = TextAlign.Center
            )
        }
        // The three children are mutually exclusive. While loading only the placeholder shows;
        // after loading the failure message needs failed and not canCancelOrder, and the summary
        // needs the opposite, so at most one of them is visible.
        Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            ShowIf(visible = viewState.isLoadingOrderDetails) {
                Text(placeholderText, Modifier.fillMaxWidth().placeholder(true))
            }
            // The offset lambdas return the message's full height, so it slides in from below its
            // own position and slides back out the same way while fading.
            this@Column.AnimatedVisibility(
                visible = !isLoading && viewState.isCancellationFailed && !viewState.canCancelOrder,
                modifier = Modifier.fillMaxWidth(),
                enter = slideInVertically(tween()) { it } + fadeIn(),
                exit = slideOutVertically(tween()) { it } + fadeOut()
            ) {
                CancelOrderMessage(viewState.isMutualFunds)
            }
            // hasDetails on the status is a further gate, so an order without details shows
            // neither the summary nor, unless cancellation failed, the message.
            ShowIf(
                visible = !isLoading && orderStatus.hasDetails() &&
                    (!viewState.isCancellationFailed || viewState.canCancelOrder)
            ) {
                OrderSummary(viewState)
            }
        }
        // The asset link is hidden while loading; a null productId is passed to openAssetDetails
        // as an empty string.
        if (viewState.showAssetDetailsLink && !isLoading) {
            LinkButton(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(R.string.view_asset),
                icon = { Icon(Icons.Filled.ArrowForward, contentDescription = null) },
                onClick = { openAssetDetails(viewState.productId.orEmpty()) }
            )
        }
    }
}
