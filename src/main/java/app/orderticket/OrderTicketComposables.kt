/*
 * Renders the order review and confirmation screen from an OrderTicketState and a nullable
 * product, with all user actions sent back through callbacks. ReviewOrder picks one of three
 * outcomes: a failure view, a pending-status view, or a Scaffold holding OrderStatusHeader on top,
 * OrderDetailsSection in the body and PlaceOrderButton at the bottom. OrderDetailsSection shows
 * fund rows or a share cost breakdown, then adds the collapsible CostsSection while a buy order is
 * being reviewed. Every amount line goes through InfoRow, and OptionalInfoRow drops missing or
 * non-positive amounts. The expanded state of the costs card lives with the caller, and pressing
 * the place button collapses it again.
 */
package app.orderticket

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.charges.Charges
import app.companylogo.BrandLogo
import app.documents.model.ContractNoteDocument
import app.nortefen.model.ButtonStyle
import termdefinition.LoadTermDefinitionViewEvent
import app.productinfo.assetTypeLabel
import app.productinfo.isFund
import theme.negative
import theme.positive
import theme.screenBackground
import app.ui.components.ClickableAnnotatedText
import app.ui.components.Card as ClickableCard
import app.ui.components.ExpandableArrowIcon
import app.ui.components.TextButton
import app.ui.components.fadingEdges
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition.TermDefinitionViewModel
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition.TermDefinitionViewState
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState
import nortefen.ui.formatValue
import invest.product.AssetClass
import invest.product.Product as Product2
import money.Currencies
import money.Money
import presentation.util.AmountFormatter
import presentation.util.AnimatedVisibilityPanel as FadeInVisibility
import presentation.util.format
import presentation.util.formatDate
import presentation.util.formatDecimal as formatQuantity
import presentation.util.pluralIndex as parseInt
import presentation.util.updateIf
import trading.order.OrderDetails
import trading.order.OrderOutcome
import trading.order.OrderType
import trading.order.TradeDirection

/**
 * Collapsible card that shows the charges for a buy order. Expansion is controlled by the caller:
 * tapping the header only reports the negated value through onExpandedChange, so nothing changes
 * on screen unless the caller feeds the new value back as expanded.
 */
@Composable
private fun CostsSection(
    modifier: Modifier = Modifier,
    charges: Charges,
    currencyCode: String,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
) {
    // The caller's modifier goes on the card itself, so outer spacing such as the 16dp top gap
    // from OrderDetailsSection sits outside the card's own padding.
    ClickableCard(modifier = modifier) {
        // animateContentSize makes the card grow and shrink smoothly when the expanded content is
        // added or removed below the header.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .animateContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The source is remembered so the same instance is shared between the clickable row
            // and the press-state read across recompositions; a new instance each time would lose
            // the pressed state.
            val interactionSource = remember { MutableInteractionSource() }
            // The label dims while the header row is pressed
            val labelAlpha = if (interactionSource.collectIsPressedAsState().value) {
                ContentAlpha.medium
            } else {
                ContentAlpha.high
            }

            // The whole header row is the tap target, and indication is null, so no ripple is
            // drawn; the dimmed label is the only press feedback.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Reports the opposite of the current state, for example false becomes
                        // true to ask the caller to expand.
                        onExpandedChange(!expanded)
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the label take the free width and pushes the arrow icon to the
                // row's end.
                Text(
                    text = stringResource(R.string.order_ticket_costs_charges_label),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.onSurface.copy(alpha = labelAlpha),
                    style = MaterialTheme.typography.button,
                )
                ExpandableArrowIcon(expanded = expanded)
            }
            // The text, breakdown and disclaimers below are only composed while expanded, so
            // collapsing removes them from composition entirely.
            if (expanded) {
                // The total is formatted once and reused by whichever of the two summary strings
                // is chosen below.
                val totalCosts = charges.totalCosts.formatValue()
                val fxRate = charges.fxRate
                // The FX variant is chosen only when fxRate parses as a number other than 1.0 and
                // 0.0. For example "1.25" selects it, while "1", "0" or a non-numeric string such
                // as "" falls back to the variant without FX.
                if (fxRate.toDoubleOrNull().let { it != null && it != 1.0 && it != 0.0 }) {
                    // The FX summary string takes four arguments in this order: total costs, the
                    // raw rate string, the currency code passed in, and the assumed yearly growth.
                    Text(
                        text = stringResource(
                            R.string.order_ticket_costs_with_fx,
                            totalCosts,
                            fxRate,
                            currencyCode,
                            charges.assumedGrowthEachYear,
                        ),
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.caption.copy(color = MaterialTheme.colors.secondary),
                    )
                } else {
                    // Without FX, only the total and the assumed yearly growth are passed.
                    Text(
                        text = stringResource(
                            R.string.order_ticket_costs_no_fx,
                            totalCosts,
                            charges.assumedGrowthEachYear,
                        ),
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.caption.copy(color = MaterialTheme.colors.secondary),
                    )
                }
                // Each top-level breakdown item becomes a bold row. When it has a percentage, that
                // value is shown in parentheses before the amount, so "2.5%" is shown as "(2.5%)".
                for (dynamicProperty in charges.breakdown) {
                    // A null label becomes an empty string, so the row still shows its value.
                    InfoRow(
                        modifier = Modifier.padding(top = 8.dp),
                        label = dynamicProperty.label.orEmpty(),
                        value = dynamicProperty.formatValue(),
                        subtitle = dynamicProperty.percentageValue?.let { "($it)" },
                        bold = true,
                    )
                    // Nested items are indented 16dp, are not bold and carry no percentage
                    // subtitle; a null nested list adds no rows.
                    dynamicProperty.nested.orEmpty().forEach { dynamicProperty2 ->
                        InfoRow(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 8.dp,
                            ),
                            label = dynamicProperty2.label.orEmpty(),
                            value = dynamicProperty2.formatValue(),
                        )
                    }
                }
                // Builds one text block: the first paragraph has the illustrative five-year value
                // without charges filled in, and three more paragraphs follow, each separated by a
                // blank line and each starting with a bold lead-in followed by normal text.
                Text(
                    text = buildAnnotatedString {
                        val p2 = charges.illustrativeFiveYearValueWithoutCharges.formatValue()
                        append(stringResource(R.string.order_ticket_costs_p2, p2))

                        append("\n\n")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.order_ticket_costs_p3_bold))
                        }
                        append(stringResource(R.string.order_ticket_costs_p3))

                        append("\n\n")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.order_ticket_costs_p4_bold))
                        }
                        append(stringResource(R.string.order_ticket_costs_p4))

                        append("\n\n")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.order_ticket_costs_p5_bold))
                        }
                        append(stringResource(R.string.order_ticket_costs_p5))
                    },
                    modifier = Modifier.padding(vertical = 16.dp),
                    style = MaterialTheme.typography.caption.copy(color = MaterialTheme.colors.secondary),
                )
            }
        }
    }
}

/**
 * Loads and shows the fund execution note as clickable annotated text. The text comes from a
 * Hilt-provided TermDefinitionViewModel, and nothing is drawn until its state is Data.
 */
@Composable
fun MutualFundExecutionDisclaimer(
    orderTicketState: OrderTicketState,
    modifier: Modifier,
) {
    // hiltViewModel scopes the ViewModel to the current navigation entry or owner, so repeated
    // recompositions reuse the same instance and its loaded state.
    val termDefinitionViewModel: TermDefinitionViewModel = hiltViewModel()

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, which
    // avoids updating the UI when it is not visible.
    val viewState = termDefinitionViewModel.uiState.collectAsStateWithLifecycle()

    // The definition key differs between the confirmation and review stages, so each stage shows
    // its own note.
    val definitionKey = if (isOrderConfirmation(orderTicketState))
        "orderConfirmationFundExecutionInfo"
    else
        "orderReviewFundExecutionInfo"

    // Keyed on definitionKey, so the load event is sent once on entry and again only when the
    // stage changes, for example from review to confirmation, rather than on every recomposition.
    LaunchedEffect(definitionKey) {
        termDefinitionViewModel.handleEvent(
            LoadTermDefinitionViewEvent(definitionKey)
        )
    }

    // Any state other than Data, such as loading or error, yields null here.
    val description =
        (viewState.value as? TermDefinitionViewState.Data)?.description

    // With a null description nothing is composed and the caller's modifier padding is not
    // applied, so no empty gap is left.
    description?.let {
        ClickableAnnotatedText(
            modifier = modifier,
            text = description,
            style = MaterialTheme.typography.caption,
            color = MaterialTheme.colors.secondary,
        )
    }
}

/**
 * Card listing the estimated costs of a share order: optional FX rows, then fees, an optional
 * limit expiry row, and a bold total. Rows with missing or non-positive amounts are left out
 * through OptionalInfoRow.
 */
@Composable
private fun CostBreakdown(
    product: Product2?,
    orderTicketState: OrderTicketState,
    orderDetails: OrderDetails?,
) {
    // Resources are read directly because the plural label needs getQuantityString, which
    // stringResource does not offer.
    val resources = LocalContext.current.resources

    ClickableCard {
        Column(modifier = Modifier.padding(16.dp)) {
            val orderType = orderTicketState.orderType
            val accountSelected = orderTicketState.accountSelected

            // The FX rows need both the flag and a quote; if the flag is set but orderEstimation
            // or its quote is null, neither row appears.
            if (orderTicketState.showFXRates) {
                val orderQuote = orderTicketState.orderEstimation?.orderQuote
                if (orderQuote != null) {
                    val costPerShare = orderQuote.perShareInAccountCurrency
                    // The label is chosen by the currency of the per-share amount, with a generic
                    // label for any currency other than GBP, USD or EUR.
                    val perShare = when (costPerShare.currency) {
                        Currencies.GBP -> stringResource(R.string.order_ticket_gbp_cost_per_share_label)
                        Currencies.USD -> stringResource(R.string.order_ticket_usd_cost_per_share_label)
                        Currencies.EUR -> stringResource(R.string.order_ticket_eur_cost_per_share_label)
                        else -> stringResource(R.string.order_ticket_cost_per_share_label)
                    }

                    // This first row has no top padding because it opens the column.
                    InfoRow(
                        label = perShare.formatEstimate(orderType, isToTransformate = false),
                        value = costPerShare.format(null),
                    )
                    // The rate string is filled with the product currency symbol, the account
                    // wallet currency symbol and the quote's rate; a missing product or wallet
                    // currency becomes an empty symbol.
                    InfoRow(
                        modifier = Modifier.padding(top = 8.dp),
                        label = stringResource(R.string.order_ticket_fx_conversion_rate_label).formatEstimate(
                            orderType,
                            isToTransformate = false,
                        ),
                        value = stringResource(
                            R.string.order_ticket_fx_conversion_rate,
                            product?.let { it.currency.symbol } ?: "",
                            accountSelected?.walletCurrency?.let { it.symbol } ?: "",
                            orderQuote.fxRate,
                        ),
                    )
                }
            }

            // The top padding is only added when showFXRates is set, so this row does not leave a
            // gap when it opens the card.
            OptionalInfoRow(
                modifier = Modifier.padding(top = if (orderTicketState.showFXRates) 8.dp else 0.dp),
                label = resources.getQuantityString(
                    R.plurals.order_ticket_value_of_shares,
                    orderDetails?.quantity?.parseInt() ?: 0,
                ).formatEstimate(
                    orderType,
                    isToTransformate = true,
                ),
                amount = orderDetails?.sharesValue,
            )

            // Stamp duty and the shares value pass isToTransformate as true, while the FX rows and
            // FX fee pass false, which changes how the "Est. " prefix is joined for limit
            // ordinals.
            OptionalInfoRow(
                modifier = Modifier.padding(top = 8.dp),
                label = stringResource(R.string.order_ticket_stamp_duty).formatEstimate(
                    orderType,
                    isToTransformate = true,
                ),
                amount = orderDetails?.stampDuty,
            )
            OptionalInfoRow(
                modifier = Modifier.padding(top = 8.dp),
                label = stringResource(R.string.order_ticket_fx_fee).formatEstimate(
                    orderType,
                    isToTransformate = false,
                ),
                amount = orderDetails?.fxFee,
            )

            // The levy and commission labels never get the estimate prefix, whatever the order
            // type.
            OptionalInfoRow(
                modifier = Modifier.padding(top = 8.dp),
                label = stringResource(R.string.order_ticket_ptm_levy),
                amount = orderDetails?.ptmLevy,
            )
            OptionalInfoRow(
                modifier = Modifier.padding(top = 8.dp),
                label = stringResource(R.string.order_ticket_commission),
                amount = orderDetails?.commission,
            )

            // The expiry row is always shown for limit orders, even when other amounts are
            // missing, because it uses InfoRow and not OptionalInfoRow.
            if (orderTicketState.isLimitOrder) {
                InfoRow(
                    modifier = Modifier.padding(top = 8.dp),
                    label = stringResource(R.string.order_ticket_limit_order_expiry),
                    value = orderTicketState.orderExpiryLimit.label(),
                )
            }

            // The total row is always present. Its label depends on direction, BUY for outlay and
            // SELL for proceeds, and a missing total shows an empty value rather than hiding the
            // row.
            InfoRow(
                modifier = Modifier.padding(top = 8.dp),
                label = when (orderTicketState.tradeDirection) {
                    TradeDirection.BUY -> stringResource(R.string.order_ticket_total_outlay)
                    TradeDirection.SELL -> stringResource(R.string.order_ticket_total_proceeds)
                }.formatEstimate(orderType, isToTransformate = true),
                value = orderDetails?.total?.format(null).orEmpty(),
                valueColor = MaterialTheme.colors.secondary,
                bold = true,
            )
        }
    }
}

/**
 * Card of fund order figures. A buy shows the investment value, while a sell shows the number of
 * units, followed by unit price, price date, optional FX rows and the fund execution note.
 */
@Composable
private fun OrderAmountRows(
    product: Product2?,
    orderTicketState: OrderTicketState,
    orderDetails: OrderDetails?,
) {
    ClickableCard {
        Column(modifier = Modifier.padding(16.dp)) {
            val direction = orderTicketState.tradeDirection
            val accountSelected = orderTicketState.accountSelected

            // A buy shows the investment amount, which is hidden when null or not positive. A sell
            // shows the raw quantity text, which is an empty string when missing.
            if (direction == TradeDirection.BUY) {
                OptionalInfoRow(
                    label = stringResource(R.string.order_ticket_value_of_investment),
                    amount = orderDetails?.sharesValue,
                    bold = true,
                )
            } else {
                InfoRow(
                    label = stringResource(R.string.order_ticket_number_of_units),
                    value = orderDetails?.quantity.orEmpty(),
                    bold = true,
                )
            }

            // This row has a top padding, so if the first row was dropped for a missing amount,
            // the card starts with an 8dp gap.
            OptionalInfoRow(
                modifier = Modifier.padding(top = 8.dp),
                label = stringResource(R.string.order_ticket_price_per_unit),
                amount = orderDetails?.perShare,
                bold = true,
            )
            // The price date line is added only when a date is present and has no top padding, so
            // it sits directly under the unit price.
            orderDetails?.priceDate?.let {
                Text(
                    text = stringResource(R.string.order_ticket_price_from, formatDate(it)),
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.body2,
                )
            }

            // Unlike CostBreakdown, this rate row is shown whenever showFXRates is set; a missing
            // quote only leaves the rate argument as an empty string.
            if (orderTicketState.showFXRates) {
                InfoRow(
                    modifier = Modifier.padding(top = 8.dp),
                    label = stringResource(R.string.order_ticket_fx_conversion_rate_label)
                        .formatEstimate(orderTicketState.orderType, isToTransformate = false),
                    value = stringResource(
                        R.string.order_ticket_fx_conversion_rate,
                        product?.let { it.currency.symbol } ?: "",
                        accountSelected?.walletCurrency?.let { it.symbol } ?: "",
                        orderTicketState.orderEstimation?.orderQuote?.fxRate.orEmpty(),
                    ),
                    bold = true,
                )
                OptionalInfoRow(
                    modifier = Modifier.padding(top = 8.dp),
                    label = stringResource(R.string.order_ticket_fx_fee)
                        .formatEstimate(orderTicketState.orderType, isToTransformate = false),
                    amount = orderDetails?.fxFee,
                    bold = true,
                )
            }

            // The note is placed inside the fund card's column, so it loads only on the fund path
            // of OrderDetailsSection.
            MutualFundExecutionDisclaimer(
                orderTicketState = orderTicketState,
                modifier = Modifier.padding(top = 16.dp),
            )
        }
    }
}

/**
 * Basic label and value row used by every list on this screen. The label takes all free width, and
 * the optional subtitle and the value are aligned to the end.
 */
@Composable
private fun InfoRow(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    subtitle: String? = null,
    valueColor: Color = MaterialTheme.colors.secondary,
    bold: Boolean = false,
) {
    // bold applies to the label and the value only; the subtitle always stays at normal weight.
    val fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal

    Row(modifier = modifier) {
        // valueColor colours the label and subtitle as well as the value, so all three parts of
        // the row share one colour.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = valueColor,
            fontWeight = fontWeight,
            style = MaterialTheme.typography.subtitle2,
        )
        if (subtitle != null) {
            // The 8dp end padding keeps the subtitle apart from the value that follows it.
            Text(
                text = subtitle,
                modifier = Modifier.padding(end = 8.dp),
                color = valueColor,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.subtitle2,
            )
        }
        Text(
            text = value,
            color = valueColor,
            fontWeight = fontWeight,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}

/**
 * Entry point of the review screen. It reads the execution flags to pick between the failure view,
 * the unknown-status view and the normal review layout.
 */
@Composable
fun ReviewOrder(
    product: Product2?,
    orderTicketViewState: OrderTicketState,
    sendOrderRequest: () -> Unit,
    orderResultAcknowledged: () -> Unit,
    viewDocument: (ContractNoteDocument) -> Unit,
    showCosts: Boolean,
    onShowCostsVisibilityChange: (Boolean) -> Unit,
    retry: () -> Unit,
) {
    val assetClass = orderTicketViewState.assetClass

    // Pending is checked first in effect: a state that is both failed and pending falls to the
    // pending branch, not to the failure view.
    if (orderTicketViewState.isExecutionFailed && !orderTicketViewState.isExecutionPending) {
        // Without an asset class, no failure view is composed and the screen stays blank.
        if (assetClass != null) {
            renderFailure(
                assetClass,
                orderTicketViewState.orderType,
                orderTicketViewState.tradeDirection,
                { retry() },
            )
        }
    } else if (orderTicketViewState.isExecutionPending) {
        // As with failure, the pending view needs a non-null asset class and otherwise renders
        // nothing.
        if (assetClass != null) {
            UnknownOrderStatusContent(assetClass, { orderResultAcknowledged() })
        }
    } else {
        // Inside this branch the pending flag is read again, and both bar panels and the body
        // crossfade are driven by its value.
        val isExecutionPending = orderTicketViewState.isExecutionPending
        // The Scaffold's content padding is applied to the body Box below, so the body is laid out
        // between the header and the button bars.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                Box(modifier = Modifier.background(MaterialTheme.colors.screenBackground)) {
                    // The header is wrapped in FadeInVisibility, which takes its visible flag from
                    // the negated pending value.
                    FadeInVisibility(visible = !isExecutionPending) {
                        OrderStatusHeader(
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            product = product,
                            orderTicketState = orderTicketViewState,
                        )
                    }
                }
            },
            bottomBar = {
                Box(modifier = Modifier.background(MaterialTheme.colors.screenBackground)) {
                    // The button's onDismiss is wired to collapse the costs card, so placing an
                    // order also closes the charges panel.
                    FadeInVisibility(visible = !isExecutionPending) {
                        PlaceOrderButton(
                            orderTicketState = orderTicketViewState,
                            onClick = orderResultAcknowledged,
                            product = product,
                            onConfirm = sendOrderRequest,
                            onDismiss = { onShowCostsVisibilityChange(false) },
                        )
                    }
                }
            },
        ) { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.screenBackground)
                    .padding(padding),
            ) {
                // Crossfade switches between the in-progress message and the details section when
                // the pending flag flips.
                Crossfade(targetState = orderTicketViewState.isExecutionPending) { pending ->
                    if (pending) {
                        OrderInProgressMessage(orderTicketViewState.assetClass)
                    } else {
                        OrderDetailsSection(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            product = product,
                            orderTicketState = orderTicketViewState,
                            showCosts = showCosts,
                            onShowCostsVisibilityChange = onShowCostsVisibilityChange,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Text block drawn in the error colour and centred. A tap passes on the item of the first
 * annotation with the given tag at the tapped character, and taps elsewhere do nothing.
 */
@Composable
private fun TaggedClickableText(
    tag: String,
    text: AnnotatedString?,
    onClick: (String) -> Unit,
) {
    // A null text returns before any layout, so the component takes no space.
    if (text == null) return

    ClickableText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        style = MaterialTheme.typography.caption.copy(
            color = MaterialTheme.colors.error,
            textAlign = TextAlign.Center,
        ),
        onClick = { offset ->
            text.getStringAnnotations(tag, offset, offset).firstOrNull()?.let { onClick(it.item) }
        },
    )
}

/**
 * Header with the product logo and title. In review it shows a left-aligned line such as "buying"
 * plus the name; on confirmation it shows a centred success or failure icon and a confirmation or
 * failure title.
 */
@Composable
internal fun OrderStatusHeader(
    modifier: Modifier,
    product: Product2?,
    orderTicketState: OrderTicketState,
) {
    // The same confirmation check drives alignment, the logo, the icon and the title wording, so
    // all of them switch together.
    val isConfirmation = isOrderConfirmation(orderTicketState)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalArrangement = if (isConfirmation) Arrangement.Center else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When product is null the row is composed empty, because every line of the title uses
        // product fields.
        if (product != null) {
            // The logo is shown only in review, and on confirmation the icon below replaces it.
            if (!isConfirmation) {
                BrandLogo(
                    product.tickerSymbol,
                    product.exchange,
                    Modifier
                        .height(40.dp)
                        .width(40.dp),
                )
            }
            Column(
                modifier = Modifier.padding(start = if (isConfirmation) 0.dp else 16.dp),
                horizontalAlignment = if (isConfirmation) Alignment.CenterHorizontally else Alignment.Start,
            ) {
                val orderResult = orderTicketState.executedOrder
                val orderOutcome = orderTicketState.orderExecutionStatus
                // The order counts as succeeded when the outcome is MarketOrderExecuted, or when
                // it is Pending and an executed order is already present. Pending with a null
                // executedOrder counts as failed.
                val orderSucceeded = orderOutcome is OrderOutcome.MarketOrderExecuted ||
                    (orderResult != null && orderOutcome is OrderOutcome.Pending)

                if (isConfirmation) {
                    // Success maps to the check icon in the positive colour and failure to the
                    // error icon in the negative colour; the icon is decorative, so it has no
                    // content description.
                    val (icon, tint) = when (orderSucceeded) {
                        true -> R.drawable.ic_check_medium to MaterialTheme.colors.positive
                        false -> R.drawable.ic_error to MaterialTheme.colors.negative
                    }
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .width(48.dp)
                            .height(48.dp),
                        tint = tint,
                    )
                }

                val assetClass = orderTicketState.assetClass
                val direction = orderTicketState.tradeDirection
                val orderType = orderTicketState.orderType

                // In review, funds get a fund-specific prefix by direction, while other asset
                // classes use the order type ordinal. On confirmation the prefix is empty, so the
                // title starts as just the product name.
                val prefix = if (isOrderConfirmation(orderTicketState)) {
                    ""
                } else if (assetClass == AssetClass.FUND) {
                    when (direction) {
                        TradeDirection.BUY -> stringResource(R.string.order_ticket_fund_order_to_buy)
                        TradeDirection.SELL -> stringResource(R.string.order_ticket_fund_order_to_sell)
                    }
                } else {
                    // Ordinals 0 and 1 are the market order types, 2 and 3 the limit ones
                    when (orderType.ordinal) {
                        0, 1 -> when (direction) {
                            TradeDirection.BUY -> stringResource(R.string.order_ticket_buying)
                            TradeDirection.SELL -> stringResource(R.string.order_ticket_selling)
                        }
                        2, 3 -> when (direction) {
                            TradeDirection.BUY -> stringResource(R.string.order_ticket_limit_order_to_buy)
                            TradeDirection.SELL -> stringResource(R.string.order_ticket_limit_order_to_sell)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                // title is first the prefix plus name, and on confirmation that value becomes the
                // argument of a confirmation string. For example, a market buy of a product named
                // Foo becomes the buy confirmation string with "Foo" filled in.
                var title = prefix + product.name
                if (isOrderConfirmation(orderTicketState)) {
                    title = if (orderSucceeded) {
                        if (assetClass == AssetClass.FUND) {
                            when (direction) {
                                TradeDirection.BUY ->
                                    stringResource(R.string.order_ticket_buy_fund_order_confirmation, title)
                                TradeDirection.SELL ->
                                    stringResource(R.string.order_ticket_sell_fund_order_confirmation, title)
                            }
                        } else {
                            when (orderType.ordinal) {
                                0, 1 -> when (direction) {
                                    TradeDirection.BUY ->
                                        stringResource(R.string.order_ticket_buy_confirmation, title)
                                    TradeDirection.SELL ->
                                        stringResource(R.string.order_ticket_sell_confirmation, title)
                                }
                                2, 3 -> when (direction) {
                                    TradeDirection.BUY ->
                                        stringResource(R.string.order_ticket_limit_order_buy_confirmation, title)
                                    TradeDirection.SELL ->
                                        stringResource(R.string.order_ticket_limit_order_sell_confirmation, title)
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    } else {
                        // A failed order ignores the product name and shows only a generic failed
                        // message, which differs for market and limit ordinals.
                        when (orderType.ordinal) {
                            0, 1 -> stringResource(R.string.order_ticket_order_failed)
                            2, 3 -> stringResource(R.string.order_ticket_limit_order_failed)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }

                Text(
                    text = title,
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Bold,
                    textAlign = if (!isConfirmation) TextAlign.Start else TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )

                // This check uses product.assetClass, while the prefix uses
                // orderTicketState.assetClass, so the two can disagree if the state and product
                // carry different classes.
                if (product.assetClass != AssetClass.FUND) {
                    Text(
                        text = assetTypeLabel(product) + " | " + product.exchange,
                        color = MaterialTheme.colors.secondary,
                        textAlign = if (isConfirmation) TextAlign.Center else TextAlign.Start,
                        style = MaterialTheme.typography.body2,
                    )
                    // The quantity line is added only when an effective order exists. parseInt on
                    // the quantity selects the plural form, and the formatted quantity and
                    // per-share price fill the string.
                    val orderDetails = orderTicketState.effectiveOrder
                    if (orderDetails != null) {
                        val subtitle = LocalContext.current.resources.getQuantityString(
                            R.plurals.order_ticket_order_preview_subtitle,
                            orderDetails.quantity.parseInt(),
                            orderDetails.quantity.formatQuantity(),
                            orderDetails.perShare.format(null),
                        )
                        Text(
                            text = subtitle,
                            color = MaterialTheme.colors.secondary,
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Adds the estimate marker to a label for limit ordinals. Ordinals 0 and 1 return the string
 * unchanged, ordinals 2 and 3 return a string that always begins with "Est. ", and the
 * first-character lowercase transform goes through updateIf with isToTransformate as its
 * condition.
 */
private fun String.formatEstimate(
    orderType: OrderType,
    isToTransformate: Boolean
): String {
    // Ordinals 0 and 1 are the market order types, 2 and 3 the limit ones
    return when (orderType.ordinal) {
        0, 1 -> this
        2, 3 -> "Est. " + updateIf({ isToTransformate }) { replaceFirstChar { it.lowercase() } }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Shows an InfoRow only for a non-null, positive amount. A null, zero or negative amount composes
 * nothing, and the row's padding modifier goes with it.
 */
@Composable
internal fun OptionalInfoRow(
    modifier: Modifier = Modifier,
    label: String,
    amount: Money?,
    valueColor: Color = MaterialTheme.colors.secondary,
    bold: Boolean = false,
) {
    amount
        ?.takeIf { it.isPositive() }
        ?.let { money ->
            InfoRow(
                modifier = modifier,
                label = label,
                value = money.format(null),
                valueColor = valueColor,
                bold = bold,
            )
        }
}

/**
 * Scrollable body of the review screen. It picks the fund or share card from the product, then
 * adds the charges card only for buy orders under review that carry charges.
 */
@Composable
internal fun OrderDetailsSection(
    modifier: Modifier,
    product: Product2?,
    orderTicketState: OrderTicketState,
    showCosts: Boolean,
    onShowCostsVisibilityChange: (Boolean) -> Unit,
) {
    val orderDetails = orderTicketState.effectiveOrder
    // The scroll state is shared by verticalScroll and fadingEdges so the edge fade follows the
    // actual scroll position.
    val scrollState = rememberScrollState()

    Column(
        modifier = modifier
            .padding(bottom = 16.dp)
            .verticalScroll(scrollState)
            .fadingEdges(scrollState),
    ) {
        // The choice is based on isFund(product), not on the state's assetClass.
        if (isFund(product)) {
            OrderAmountRows(product, orderTicketState, orderDetails)
        } else {
            CostBreakdown(product, orderTicketState, orderDetails)
        }

        // Charges are only shown while reviewing a buy order
        val charges = orderTicketState
            .takeIf { it.tradeDirection == TradeDirection.BUY && !isOrderConfirmation(it) }
            ?.costsAndChagres

        // A sell, a confirmation or a missing costsAndChagres value leaves out the costs card.
        if (charges != null) {
            CostsSection(
                modifier = Modifier.padding(top = 16.dp),
                charges = charges,
                currencyCode = product?.currency?.currencyCode ?: "",
                expanded = showCosts,
                onExpandedChange = onShowCostsVisibilityChange,
            )
        }
    }
}

/**
 * Bottom action button. On confirmation it is a done button that calls onClick; in review it
 * places the order, and its enabled state and wording come from the state and product.
 */
@Composable
private fun PlaceOrderButton(
    orderTicketState: OrderTicketState,
    onClick: () -> Unit,
    product: Product2?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)

    if (isOrderConfirmation(orderTicketState)) {
        TextButton(
            modifier = modifier,
            style = ButtonStyle.PRIMARY,
            text = stringResource(R.string.order_ticket_done),
            onClick = onClick,
        )
    } else {
        // The place button is enabled only when nothing is pending and the effective order's total
        // exists and is not zero. A null order or null total disables it.
        val enabled = if (!orderTicketState.isExecutionPending) {
            orderTicketState.effectiveOrder?.total?.let { !it.isZero() } ?: false
        } else {
            false
        }
        val symbol = product?.tickerSymbol
        // Despite its name, currencyCode holds the product currency symbol, or null without a
        // product.
        val currencyCode = if (product != null) product.currency.symbol else null

        val direction = orderTicketState.tradeDirection
        // Fund orders use fixed fund labels by direction, and the ticker and symbol are not
        // appended.
        val text = if (orderTicketState.assetClass == AssetClass.FUND) {
            when (direction) {
                TradeDirection.BUY -> stringResource(R.string.order_ticket_place_buy_fund_order)
                TradeDirection.SELL -> stringResource(R.string.order_ticket_place_sell_fund_order)
            }
        } else {
            // Ordinals 0 and 1 are the market order types, 2 and 3 the limit ones
            when (orderTicketState.orderType.ordinal) {
                // For ordinals 0 and 1, the currency symbol and ticker are appended right after
                // the confirm text, for example the confirm-buy text followed by "$" and then the
                // ticker. Missing values add nothing.
                0, 1 -> when (direction) {
                    TradeDirection.BUY -> stringResource(R.string.order_ticket_confirm_buy)
                    TradeDirection.SELL -> stringResource(R.string.order_ticket_confirm_sell)
                } + currencyCode.orEmpty() + symbol.orEmpty()
                // Limit-order labels are used as they are, without the symbol or ticker.
                2, 3 -> when (direction) {
                    TradeDirection.BUY -> stringResource(R.string.order_ticket_place_buy_limit_order)
                    TradeDirection.SELL -> stringResource(R.string.order_ticket_place_sell_limit_order)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // The click first sends the order through onConfirm and then calls onDismiss, which
        // ReviewOrder uses to collapse the costs card.
        TextButton(
            modifier = modifier,
            style = ButtonStyle.PRIMARY,
            enabled = enabled,
            text = text,
            onClick = {
                onConfirm()
                onDismiss()
            },
        )
    }
}

/**
 * Centred message with a small spinner shown while an order executes. Funds get their own wording,
 * and a null or non-fund asset class gets the generic text.
 */
@Composable
private fun OrderInProgressMessage(
    assetClass: AssetClass?,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = if (assetClass == AssetClass.FUND) {
                stringResource(R.string.order_ticket_order_in_progress_fund)
            } else {
                stringResource(R.string.order_ticket_order_in_progress)
            },
            modifier = Modifier.padding(bottom = 16.dp),
            style = MaterialTheme.typography.h6,
        )
        CircularProgressIndicator(
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            strokeWidth = 2.dp,
        )
    }
}

val progressIndicatorLambda: @Composable () -> Unit = { ProgressIndicatorSlot() }
val progressIndicatorLambdaDark: @Composable () -> Unit = { ProgressIndicatorSlotDark() }
