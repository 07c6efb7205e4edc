/*
 * Renders the details screen for one asset and routes user actions back to the view models or out
 * through navigation callbacks. AssetDetailsScreen gets four view models through Hilt and collects
 * their state flows, and each emission recomposes the tree. The view models are for product
 * details, asset details, the price chart and the ESG status. AssetDetailsContent then builds one
 * scrolling column: header, price, chart, trade buttons, widgets, tabs and sections. A bottom
 * sheet needs two steps in order: first a ShowBottomSheet event, so that state.bottomSheet names
 * the sheet, then sheetState.show(), after which the sheet body reads that state. One-shot effects
 * from the asset view model are collected in AssetDetailsEffects.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.ExperimentalMaterial3Api
import app.assetdetails.AssetDetailsTab
import app.assetdetails.AssetDetailsViewState
import app.assetdetails.HoldingViewState
import app.assetdetails.MarketStatus
import esg.level
import esg.status
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.nortefen.model.ButtonStyle
import chart2.DataPoint as ChartPoint
import app.pricechart.PriceChartViewState
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.bralatro.mobile.android.invest.presentation.common.ProductDetailsViewModel
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.nortefen.AssetWidgetsEvent
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.nortefen.AssetWidgetsViewModel
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.solredor.SolreDorViewModel
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.pricechart.PriceChartEvent
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.pricechart.PriceChartViewModel
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition.TermDefinitionSheet
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListForProduct as PendingOrdersList
import com.bralatro.mobile.android.invest.presentation.web.PWAMessage
import documents.InvestorDocument
import esg.EsgExplanationSheet
import esg.SolreDorEvent
import esg.EsgViewState
import presentation.util.accountTypeLabel
import presentation.util.dialPhone
import presentation.util.formatByPrecision
import formatting.formatPrice
import modifiers.screenInsetsPadding
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logo.ProductLogo
import trading.order.TradeDirection as OrderDirection
import app.skeleton.blankText as PLACEHOLDER_TEXT
import app.skeleton.shimmer as loadingPlaceholder
import product.AssetType
import productinfo.isFund
import productinfo.productSubtitle
import rating.EsgLevel
import theme.accentIcon
import theme.negative
import theme.positive
import theme.secondaryText
import theme.warningIcon
import tier.ProductTier
import app.ui.components.TextButton as AppButton
import app.ui.components.Button as AppButton
import app.ui.components.Card as AppCard
import ui.AppLabelButton
import ui.AppModalBottomSheet
import app.ui.components.AppScaffold
import ui.AssetDetailsTabRow
import ui.InfoSheet
import ui.LargePriceText
import app.ui.components.LoadingIndicator
import ui.PlaceholderLine
import app.ui.components.DataPointChart
import app.ui.components.ProductDetailsViewState
import ui.ProductTopBar
import app.ui.components.SectionHeader
import ui.SectionTitle
import ui.SectionTitleWithInfo
import ui.StatusChip
import ui.SubtitleText
import ui.rememberAppSheetState
import app.presentation.core.ObserveLifecycle as ObserveViewModel
import widgets.DynamicWidgetsByType

/** Shown in the bottom sheet while no sheet is selected. */
private val EmptySheetContent: @Composable () -> Unit = {}

/**
 * The same constant is the visible text and the value of the "phone" annotation in
 * MissingKeyDocumentSheet, so the displayed number and the tap target stay in step.
 */
private const val SUPPORT_PHONE_NUMBER = "+44 (0)20 7946 0000"

/**
 * The asset details screen where the user can explore product information and buy or sell it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssetDetailsScreen(
    navigateUp: () -> Unit,
    openOrderTicket: (OrderDirection) -> Unit,
    openPendingOrderDetails: (String, String, String) -> Unit,
    openInvestorDocument: (InvestorDocument) -> Unit,
    openRelatedProduct: (String, String) -> Unit,
    openPricePlans: () -> Unit,
    openSolreDor: () -> Unit,
) {
    // viewModel is the Hilt hiltViewModel import under another name. Only the asset-details and
    // price-chart view models are handed to ObserveViewModel; the product-details and ESG view
    // models are not.
    val productDetailsViewModel: ProductDetailsViewModel = viewModel()
    val assetDetailsViewModel: AssetDetailsViewModel = viewModel()
    ObserveViewModel(assetDetailsViewModel)
    val priceChartViewModel: PriceChartViewModel = viewModel()
    ObserveViewModel(priceChartViewModel)
    val solreDorViewModel: SolreDorViewModel = viewModel()
    // Each collectAsState delegate reads the flow's latest value, so any emission from one of the
    // four view models recomposes this screen and its children.
    val productDetailsState by productDetailsViewModel.uiState.collectAsState()
    val assetDetailsState by assetDetailsViewModel.uiState.collectAsState()
    val chartState by priceChartViewModel.uiState.collectAsState()
    val esgState by solreDorViewModel.uiState.collectAsState()
    // The result callback accepts only CloseScreen and OpenEvtaLia, and both end the same
    // way, by reporting PwaClosed to the view model. Any other message throws
    // IllegalStateException.
    val pwaLauncher = rememberLauncherForActivityResult(PwaResultContract()) { message: PWAMessage ->
        if (message !is PWAMessage.CloseScreen && message !is PWAMessage.OpenEvtaLia) {
            throw IllegalStateException("Unexpected message received")
        }
        assetDetailsViewModel.onEvent(AssetDetailsEvent.PwaClosed)
    }
    // One scroll state is shared by the content column, which scrolls with it, and by the top bar,
    // which shows its title depending on the scroll offset.
    val scrollState = rememberScrollState()
    // Skipping the partially expanded state means show() opens the sheet straight to full height.
    // The sheet starts hidden, so nothing shows until an action asks for it.
    val sheetState = rememberAppSheetState(skipPartiallyExpanded = true, initialValue = SheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // Does the same as showSheet with a fixed sheet, but it is not remembered and so is rebuilt on
    // every composition. The event goes first so the sheet body already has the right state when
    // the sheet animates in.
    val showMissingKeyDocument: () -> Unit = {
        assetDetailsViewModel.onEvent(AssetDetailsEvent.ShowBottomSheet(AssetDetailsBottomSheet.MissingKeyDocument))
        scope.launch { sheetState.show() }
    }
    // This is the only place the view model's one-shot effects are consumed. A NoOrderTicket
    // effect turns into the missing-key-document sheet, and an order ticket effect is forwarded to
    // navigation.
    AssetDetailsEffects(
        onMissingKeyDocument = showMissingKeyDocument,
        openOrderTicket = openOrderTicket,
        events = assetDetailsViewModel.effects,
    )
    // Remembered without keys, so children always receive the same lambda instance. That instance
    // keeps the view model, scope and sheet state from the first composition.
    val showSheet: (AssetDetailsBottomSheet) -> Unit = remember {
        { sheet ->
            assetDetailsViewModel.onEvent(AssetDetailsEvent.ShowBottomSheet(sheet))
            scope.launch { sheetState.show() }
        }
    }
    // Remembered for the same reason as showSheet: the tab row gets a stable callback, and
    // selection is stored only in the view model.
    val selectTab: (AssetDetailsTab) -> Unit = remember {
        { tab -> assetDetailsViewModel.onEvent(AssetDetailsEvent.SelectTab(tab)) }
    }
    // This lambda is remembered with no keys, so it keeps openPricePlans and openSolreDor as
    // they were on the first composition. Destinations that no branch matches are ignored. Each
    // string must match one passed by StatusBadges or by the dynamic widgets.
    val navigateTo: (String) -> Unit = remember {
        { destination ->
            when (destination) {
                "/showADR" -> showSheet(AssetDetailsBottomSheet.Adr)
                "/showIsRestricted" -> showSheet(AssetDetailsBottomSheet.Restricted)
                "/upgrade?plan=plus" -> openPricePlans()
                "/esg-preferences" -> openSolreDor()
                "/esg-preferences-explanation" -> showSheet(AssetDetailsBottomSheet.EsgExplanation)
            }
        }
    }
    // The ESG status is refreshed on every resume, so changes made after leaving through
    // openSolreDor appear on return.
    LocalLifecycleObserver(
        onResume = {
            solreDorViewModel.onEvent(SolreDorEvent.Refresh)
        }
    )
    // The sheet body is chosen from state.bottomSheet each time it composes. onDismiss only hides
    // the sheet and sends no event, so bottomSheet keeps its last value until the next
    // ShowBottomSheet replaces it.
    AppModalBottomSheet(
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
    ) {
        // Read inside the sheet's content lambda, so a new bottomSheet value from the view model
        // swaps the sheet body while the sheet stays open.
        val sheet = assetDetailsState.bottomSheet
        if (sheet == null) {
            EmptySheetContent()
        } else {
            // Hiding is a suspend call on the sheet state, so it is started in the screen's
            // coroutine scope.
            BottomSheetContent(sheet, onDismiss = { scope.launch { sheetState.hide() } })
        }
    }
    // The top bar title appears once the content has been scrolled past the header.
    val isScrolled = scrollState.value > 200
    // The top bar title falls back to an empty string while the product is still null, so nothing
    // is shown before it loads.
    AppScaffold(
        modifier = Modifier.fillMaxSize().screenInsetsPadding(),
        topBar = { scrollBehavior ->
            ProductTopBar(
                product = productDetailsState.product,
                navigateUp = navigateUp,
                showTitle = isScrolled,
                title = { Text(text = productDetailsState.product?.name.orEmpty()) },
                scrollBehavior = scrollBehavior,
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxWidth().padding(padding)) {
            // The lambdas built here read the delegated state when they run, not when they are
            // built. For example, openUsTaxForm launches with the current usTaxFormUrl, and
            // openRelatedProduct prefixes the current accountId to the related product id.
            // openDocument wraps the product id in an InvestorDocument before navigating.
            AssetDetailsContent(
                productDetailsState = productDetailsState,
                state = assetDetailsState,
                esgState = esgState,
                chartState = chartState,
                onTrade = { direction -> assetDetailsViewModel.onEvent(AssetDetailsEvent.TradeClicked(direction)) },
                openUsTaxForm = { pwaLauncher.launch(assetDetailsState.usTaxFormUrl) },
                scrollState = scrollState,
                onRangeSelected = { range -> priceChartViewModel.onEvent(PriceChartEvent.SelectRange(range)) },
                onTabSelected = selectTab,
                openPendingOrderDetails = openPendingOrderDetails,
                openDocument = { productId -> openInvestorDocument(InvestorDocument(productId)) },
                openRelatedProduct = { relatedProductId ->
                    openRelatedProduct(assetDetailsState.accountId, relatedProductId)
                },
                openTermDefinition = { term -> showSheet(AssetDetailsBottomSheet.TermDefinition(term)) },
                openInfo = ManagerBioToEventMapper { event -> assetDetailsViewModel.onEvent(event); scope.launch { sheetState.show() } },
                navigateTo = navigateTo,
                openPricePlans = openPricePlans,
            )
        }
    }
}

/**
 * Shows server-driven widgets with their own view model, which is refreshed on every resume. Link
 * taps go to onSelected, which the content wires to navigateTo. Dismissing a widget sends
 * DismissWidget with that widget's name.
 */
@Composable
private fun NorteFenSection(
    modifier: Modifier,
    onSelected: (String) -> Unit,
) {
    val viewModel: AssetWidgetsViewModel = viewModel()
    val state by viewModel.uiState.collectAsState()
    LocalLifecycleObserver(
        onResume = {
            viewModel.onEvent(AssetWidgetsEvent.Refresh)
        }
    )
    // Nothing is drawn while norteFen is null. An empty list is still passed to
    // DynamicWidgetsByType.
    val widgets: List<PrileLin>? = state.norteFen
    if (widgets != null) {
        DynamicWidgetsByType(
            modifier = modifier,
            widgets = widgets,
            onLinkClicked = onSelected,
            onWidgetName = { widgetName ->
                viewModel.onEvent(AssetWidgetsEvent.DismissWidget(widgetName))
            },
        )
    }
}

/**
 * Draws the product name, the subtitle and the logo. While loading, each element gets the shimmer
 * placeholder and placeholder text stands in for missing values.
 */
@Composable
fun ProductDetailsHeader(viewState: ProductDetailsViewState) {
    Row(
        modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val isLoading = viewState.isLoading
        val product = viewState.product
        Column(modifier = Modifier.weight(1f)) {
            // isPriceHidden is compared with true, so null counts as not hidden. With hidden true
            // the name is "-". Otherwise it is the product name, or PLACEHOLDER_TEXT while the
            // product is null.
            val name: String = if (viewState.isPriceHidden == true) "-" else product?.name ?: PLACEHOLDER_TEXT
            Text(
                text = name,
                modifier = Modifier.loadingPlaceholder(isLoading),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall,
            )
            // Funds get no subtitle line at all. For other products, a hidden price gives an empty
            // subtitle and a null product gives the placeholder text.
            if (!isFund(product)) {
                SubtitleText(
                    modifier = Modifier.loadingPlaceholder(isLoading),
                    text = if (viewState.isPriceHidden == true) {
                        ""
                    } else {
                        product?.let { productSubtitle(it) } ?: PLACEHOLDER_TEXT
                    },
                    contentDescription = product?.description ?: "",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        Spacer(Modifier.padding(start = 16.dp))
        // Missing product data falls back to an empty URL, an empty description and TIER10. The
        // circular shape is used only for the loading shimmer.
        ProductLogo(
            url = product?.logoUrl ?: "",
            contentDescription = product?.description ?: "",
            modifier = Modifier.height(40.dp).width(40.dp).loadingPlaceholder(isLoading, CircleShape),
            tier = product?.tier ?: ProductTier.TIER10,
        )
    }
}

/**
 * Keyed on Unit, so collection starts once when this enters composition and is cancelled when it
 * leaves. The collector keeps the callbacks passed on that first composition, not later ones.
 */
@Composable
private fun AssetDetailsEffects(
    onMissingKeyDocument: () -> Unit,
    openOrderTicket: (OrderDirection) -> Unit,
    events: Flow<AssetDetailsEffect>,
) {
    LaunchedEffect(Unit) {
        events.collect { effect ->
            when (effect) {
                is AssetDetailsEffect.OpenOrderTicket -> openOrderTicket(effect.direction)
                AssetDetailsEffect.NoOrderTicket -> onMissingKeyDocument()
            }
        }
    }
}

/**
 * One card per holding. The first and last rows use "units" wording for funds and "shares" wording
 * for every other asset type, and the book cost row is left out when bookCost is null.
 */
@Composable
private fun HoldingRow(
    modifier: Modifier = Modifier,
    holding: HoldingViewState,
) {
    AppCard(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        elevation = 0.dp,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            SectionTitle(text = accountTypeLabel(holding.accountType))
            DetailValueRow(
                label = when (holding.assetType) {
                    AssetType.FUND -> R.string.asset_details_number_units
                    else -> R.string.asset_details_number_shares
                },
                value = holding.quantity,
                icon = R.drawable.ic_total_shares,
            )
            val bookCost = holding.bookCost
            if (bookCost != null) {
                DetailValueRow(R.string.asset_details_book_cost, bookCost, R.drawable.ic_book_cost)
            }
            DetailValueRow(R.string.asset_details_current_value, holding.currentValue, R.drawable.ic_billet)
            // The return row takes composable content instead of a plain string, so MessageContent
            // can render the holding's return in its own way.
            DetailRow(R.string.asset_details_product_return, R.drawable.ic_profit_loss) {
                MessageContent(holding)
            }
            DetailValueRow(
                label = when (holding.assetType) {
                    AssetType.FUND -> R.string.asset_details_avg_price_per_unit
                    else -> R.string.asset_details_avg_price_per_share
                },
                value = holding.averagePrice,
                icon = R.drawable.ic_averagecost,
            )
        }
    }
}

/**
 * Lays out one labelled row: a tinted icon, a single-line label, then the caller's content at the
 * end. The label has weight 1, so it takes all the width the content does not need and is cut off
 * at one line.
 */
@Composable
private fun DetailRow(
    label: Int,
    icon: Int,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            text = stringResource(id = label),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )
        content()
    }
}

/**
 * Stacks holding cards with an 8dp gap above every card except the first. For example, three
 * holdings get top padding of 0, 8 and 8 dp.
 */
@Composable
private fun InvestmentList(holdings: List<HoldingViewState>) {
    Column {
        holdings.forEachIndexed { index, holding ->
            HoldingRow(
                modifier = Modifier.padding(top = if (index > 0) 8.dp else 0.dp),
                holding = holding,
            )
        }
    }
}

/**
 * Draws nothing, header included, when there are no holdings.
 */
@Composable
private fun HoldingsSection(state: AssetDetailsViewState) {
    if (state.holdings.isNotEmpty()) {
        SectionHeader(
            Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
            R.string.asset_details_your_investment,
        )
        InvestmentList(state.holdings)
    }
}

/**
 * Returns before drawing when the name is null, empty or only whitespace, so no empty card
 * appears. The whole row inside the card is the click target.
 */
@Composable
private fun KeyDocumentCard(documentName: String?, onClick: () -> Unit) {
    if (documentName.isNullOrBlank()) {
        return
    }
    AppCard(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        elevation = 0.dp,
    ) {
        Box(modifier = Modifier.clickable(onClick = onClick)) {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Outlined.Download,
                    contentDescription = null,
                    modifier = Modifier,
                    tint = MaterialTheme.colorScheme.primary,
                )
                Text(
                    text = documentName,
                    modifier = Modifier.padding(start = 16.dp),
                    color = contentColorFor(MaterialTheme.colorScheme.background),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * The click is ignored while the product id is still null. The id is read when the click happens,
 * not when the card is composed.
 */
@Composable
private fun KeyDocumentSection(viewState: ProductDetailsViewState, openDocument: (String) -> Unit) {
    KeyDocumentCard(
        documentName = viewState.keyDocumentName,
        onClick = {
            val id = viewState.product?.id
            if (id != null) {
                openDocument(id)
            }
        },
    )
}

/**
 * Nothing is drawn until the product id is known. The list reports (orderId, accountId,
 * productId), and the call below reorders these to the (accountId, productId, orderId) order that
 * the navigation callback takes.
 */
@Composable
private fun PendingOrdersSection(
    viewState: ProductDetailsViewState,
    openPendingOrderDetails: (String, String, String) -> Unit,
) {
    val id = viewState.product?.id
    if (id != null) {
        PendingOrdersList(id) { orderId, accountId, productId ->
            openPendingOrderDetails(accountId, productId, orderId)
        }
    }
}

/**
 * Fixed at 312dp tall. The weighted box holds the chart and takes whatever height the range tabs
 * leave. The badges are drawn after the chart in the same box, so they sit on top of it; the
 * chart's 48dp top padding keeps room for them.
 */
@Composable
private fun PriceChartSection(
    modifier: Modifier = Modifier,
    state: AssetDetailsViewState,
    esgState: EsgViewState,
    chartState: PriceChartViewState,
    onRangeSelected: (ChartRange) -> Unit,
    onPointSelected: (Optional<ChartPoint>) -> Unit,
    onChartTouched: (Boolean) -> Unit,
    navigateTo: (String) -> Unit,
) {
    Box(modifier = modifier.fillMaxWidth().height(312.dp)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxSize().weight(1f)) {
                if (chartState.isLoading) {
                    LoadingIndicator()
                } else {
                    // Optional.ofNullable turns a null highlight, meaning the finger was lifted,
                    // into an empty Optional. That clears the selected price and date in
                    // AssetDetailsContent.
                    DataPointChart(
                        modifier = Modifier.fillMaxSize().padding(top = 48.dp),
                        chartData = chartState.chartData,
                        onHighlightedDataPoint = { point: ChartPoint? -> onPointSelected(Optional.ofNullable(point)) },
                        onUserInteraction = onChartTouched,
                    )
                }
                StatusBadges(state, esgState, navigateTo)
            }
            // Tabs appear only once a range is selected.
            ChartRangeTabs(chartState.ranges, chartState.selectedRange, onSelected = { onRangeSelected(it) })
        }
    }
}

/**
 * A row of chips that scrolls sideways. Chips that open something send a destination string, and
 * each string matches a branch of navigateTo in AssetDetailsScreen. A chip string that matches no
 * branch there would do nothing.
 */
@Composable
private fun StatusBadges(
    viewState: AssetDetailsViewState,
    esgState: EsgViewState,
    onDocumentRequested: (String) -> Unit,
) {
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp).horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The market chip needs both the flag and a non-null isMarketOpen; if either is missing,
        // no chip is drawn.
        if (viewState.showMarketStatus) {
            val isMarketOpen = viewState.isMarketOpen
            if (isMarketOpen != null) {
                MarketStatus(isMarketOpen)
            }
        }
        // Compared with false, so a null isTradable does not show the not-tradable chip.
        if (viewState.isTradable == false) {
            StatusChip(
                icon = painterResource(R.drawable.ic_not_tradable),
                text = stringResource(R.string.asset_details_not_tradable),
            )
        }
        val esgStatus = esgState.status
        if (esgStatus != null) {
            // Only the OK and WARNING levels get a chip; any other level, and a null status, shows
            // nothing.
            val showEsgStatus = when (esgStatus.level) {
                EsgLevel.OK, EsgLevel.WARNING -> true
                else -> false
            }
            if (showEsgStatus) {
                EsgStatusChip(
                    level = esgStatus.level,
                    onClick = { onDocumentRequested("/esg-preferences-explanation") },
                )
            }
        }
        if (viewState.isAdr) {
            StatusChip(
                icon = painterResource(R.drawable.ic_exclamation_green),
                text = stringResource(R.string.adr),
                isClickable = true,
                onClick = { onDocumentRequested("/showADR") },
            )
        }
        if (viewState.isNds) {
            StatusChip(
                icon = painterResource(R.drawable.ic_exclamation_amber),
                text = stringResource(R.string.restricted),
                isClickable = true,
                onClick = { onDocumentRequested("/showIsRestricted") },
            )
        }
    }
}

/**
 * Draws nothing while no range is selected. The tabs follow the set's iteration order, and the
 * highlighted index is the selected range's position in that same order, so the two agree.
 */
@Composable
private fun ChartRangeTabs(
    ranges: Set<ChartRange>,
    selected: ChartRange?,
    onSelected: (ChartRange) -> Unit,
) {
    if (selected != null) {
        TabRow(
            selectedTabIndex = ranges.indexOf(selected),
            containerColor = Color.Transparent,
        ) {
            for (range in ranges) {
                Tab(
                    selected = selected == range,
                    onClick = { onSelected(range) },
                    text = { Text(text = range.label) },
                )
            }
        }
    }
}

/**
 * Explains that the key document is missing and offers the support number. The styled text and the
 * tap handling share one annotated string, so the tappable range is set by the annotation calls
 * below.
 */
@Composable
private fun MissingKeyDocumentSheet(onDismiss: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().padding(start = 32.dp, end = 32.dp, bottom = 16.dp)) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_exclamation),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 16.dp).width(40.dp).height(40.dp),
                tint = MaterialTheme.colorScheme.warningIcon(),
            )
            Text(
                text = stringResource(R.string.asset_details_missing_key_document),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            val text = buildAnnotatedString {
                withStyle(SpanStyle(color = MaterialTheme.colorScheme.onSurface)) {
                    append(stringResource(R.string.asset_details_missing_key_document_error_section_1))
                    append(stringResource(R.string.asset_details_missing_key_document_error_section_2))
                }
                // The annotation stays open until pop(), so it covers both the number and the
                // third section. A tap on either part triggers the dialler.
                pushStringAnnotation("phone", SUPPORT_PHONE_NUMBER)
                withStyle(SpanStyle(color = MaterialTheme.colorScheme.secondaryContainer)) {
                    append(SUPPORT_PHONE_NUMBER)
                }
                withStyle(SpanStyle(color = MaterialTheme.colorScheme.onSurface)) {
                    append(stringResource(R.string.asset_details_missing_key_document_error_section_3))
                }
                pop()
            }
            val context: Context = LocalContext.current
            ClickableText(
                text = text,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 32.dp),
                style = TextStyle(textAlign = TextAlign.Center),
                onClick = { offset ->
                    if (text.getStringAnnotations("phone", offset, offset).firstOrNull() != null) {
                        context.dialPhone()
                    }
                },
            )
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            ) {
                // The platform's own "OK" string is used, and the button only runs the dismiss
                // callback.
                Text(text = stringResource(android.R.string.ok))
            }
        }
    }
}

/**
 * Hidden when there are no related products. For funds the title has an info action that opens the
 * term definition keyed "relatedProductsMutualFundInfo"; other products get a plain title.
 */
@Composable
private fun RelatedProductsSection(
    state: AssetDetailsViewState,
    viewState: ProductDetailsViewState,
    openTermDefinition: (String) -> Unit,
    openRelatedProduct: (String) -> Unit,
) {
    if (state.relatedProducts.isNotEmpty()) {
        if (isFund(viewState.product)) {
            SectionTitleWithInfo(
                Modifier.padding(16.dp),
                stringResource(R.string.asset_details_fund_different_version),
                onClick = { openTermDefinition("relatedProductsMutualFundInfo") },
            )
        } else {
            SectionTitle(
                modifier = Modifier.padding(16.dp),
                text = stringResource(R.string.asset_details_etf_different_version),
            )
        }
        RelatedProductsList(
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 4.dp),
            state.relatedProducts,
            openRelatedProduct,
        )
    }
}

/**
 * Four layouts come out of the two flags. With sell and buy both shown, there are two equal-width
 * buttons. With sell only, Sell sits next to an "upgrade" button. With buy only, there is just
 * Buy. With neither, a single "upgrade to invest" button fills the row. Button labels are the enum
 * names.
 */
@Composable
private fun TradeButtons(
    state: AssetDetailsViewState,
    onTrade: (OrderDirection) -> Unit,
    openPricePlans: () -> Unit,
) {
    Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
        if (state.showSellButton) {
            AppButton(
                modifier = Modifier.weight(1f, true),
                style = ButtonStyle.GHOST,
                enabled = state.isSellEnabled,
                onClick = { onTrade(OrderDirection.SELL) },
            ) {
                Text(text = OrderDirection.SELL.name)
            }
            // The gap is added only after Sell, so a row without Sell starts flush at the padding.
            Spacer(Modifier.padding(8.dp))
        }
        if (state.showBuyButton) {
            AppButton(
                modifier = Modifier.weight(1f, true),
                style = ButtonStyle.PRIMARY,
                enabled = state.isBuyEnabled,
                onClick = { onTrade(OrderDirection.BUY) },
            ) {
                Text(text = OrderDirection.BUY.name)
            }
        } else {
            val text = if (state.showSellButton) {
                stringResource(R.string.asset_details_upgrade)
            } else {
                stringResource(R.string.asset_details_upgrade_to_invest)
            }
            UpgradeButton(Modifier.weight(1f, true), text, openPricePlans)
        }
    }
}

/**
 * A primary button with a padlock image before its text that always calls openPricePlans. Its
 * width comes from the caller's modifier.
 */
@Composable
fun UpgradeButton(modifier: Modifier, text: String, openPricePlans: () -> Unit) {
    AppButton(
        modifier = modifier,
        style = ButtonStyle.PRIMARY,
        onClick = openPricePlans,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.ic_padlock_opened),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
            )
            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * Prompts the user to confirm tax residency. The button's only action is openUsTaxForm, which the
 * screen wires to the web launcher.
 */
@Composable
fun TaxFormCard(openUsTaxForm: () -> Unit) {
    AppCard(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = null,
                    modifier = Modifier.width(16.dp),
                    tint = MaterialTheme.colorScheme.accentIcon(),
                )
                Text(
                    text = stringResource(R.string.asset_details_we_need_more_information),
                    modifier = Modifier.padding(start = 8.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Spacer(Modifier.padding(top = 16.dp))
            AppLabelButton(
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.PRIMARY,
                text = stringResource(R.string.asset_details_confirm_tax_residency),
                onClick = openUsTaxForm,
            )
        }
    }
}

/**
 * Holds two pieces of local UI state: the highlighted chart point and whether the column may
 * scroll. Both change only through the chart callbacks below, and both are lost when this leaves
 * composition.
 */
@Composable
private fun AssetDetailsContent(
    productDetailsState: ProductDetailsViewState,
    state: AssetDetailsViewState,
    esgState: EsgViewState,
    chartState: PriceChartViewState,
    onTrade: (OrderDirection) -> Unit,
    openUsTaxForm: () -> Unit,
    scrollState: ScrollState,
    onRangeSelected: (ChartRange) -> Unit,
    onTabSelected: (AssetDetailsTab) -> Unit,
    openPendingOrderDetails: (String, String, String) -> Unit,
    openDocument: (String) -> Unit,
    openRelatedProduct: (String) -> Unit,
    openTermDefinition: (String) -> Unit,
    openInfo: (String, String) -> Unit,
    navigateTo: (String) -> Unit,
    openPricePlans: () -> Unit,
) {
    var selectedPoint by remember { mutableStateOf(Optional.empty<ChartPoint>()) }
    var isScrollEnabled by remember { mutableStateOf(true) }
    Column(
        modifier = Modifier.fillMaxWidth()
            .verticalScroll(scrollState, enabled = isScrollEnabled),
    ) {
        ProductDetailsHeader(productDetailsState)
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
        ) {
            // A highlighted point takes priority and is formatted with the chart's decimal places.
            // Otherwise the placeholder shows while loading, then the state's price, or "-" when
            // that is null.
            val price: String = if (selectedPoint.isPresent) {
                formatPrice(selectedPoint.get().price.amount, chartState.chartData?.decimalPlaces)
            } else if (state.isLoading) {
                PLACEHOLDER_TEXT
            } else {
                state.price ?: "-"
            }
            LargePriceText(
                modifier = Modifier.padding(start = 16.dp).loadingPlaceholder(state.isLoading),
                text = price,
                maxLines = 2,
            )
            val priceChange = chartState.priceChange
            if (priceChange != null) {
                // The change indicator hides while a point is highlighted, since the price shown
                // then belongs to that point and not to the current quote.
                AnimatedVisibility(visible = !selectedPoint.isPresent) {
                    PriceChangeIndicator(change = priceChange)
                }
            }
        }
        // While a point is highlighted its date replaces the placeholder line, formatted with the
        // chart's date format.
        if (selectedPoint.isPresent) {
            val date = formatByPrecision(selectedPoint.get(), chartState.chartData?.dateFormat)
            Text(
                text = date,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                color = if (isSystemInDarkTheme()) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            PlaceholderLine(Modifier.padding(start = 16.dp, top = 8.dp))
        }
        PriceChartSection(
            state = state,
            esgState = esgState,
            chartState = chartState,
            onRangeSelected = onRangeSelected,
            onPointSelected = { selectedPoint = it },
            onChartTouched = { isScrollEnabled = !it },
            navigateTo = navigateTo,
        )
        Text(
            text = stringResource(R.string.asset_details_compliance_past_performance),
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp).fillMaxWidth(),
            color = MaterialTheme.colorScheme.secondaryText(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
        TradeButtons(state, onTrade = { onTrade(it) }, openPricePlans)
        if (state.showTaxForm) {
            TaxFormCard(openUsTaxForm = { openUsTaxForm() })
        }
        // Uses the same navigateTo as the status chips, so widget links can open the same sheets
        // and screens.
        NorteFenSection(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp), navigateTo)
        AssetDetailsTabRow(
            Modifier.padding(top = 16.dp),
            state.tabs.toList(),
            state.selectedTab,
            onTabSelected,
        )
        // The content must read tab and not state.selectedTab, or the outgoing tab would show the
        // new tab's sections during the fade. Each section key is turned into UI by
        // AssetDetailsSection.
        Crossfade(targetState = state.selectedTab, modifier = Modifier.fillMaxWidth()) { tab ->
            Column {
                tab.sections.forEach { section ->
                    AssetDetailsSection(
                        key = section,
                        viewState = productDetailsState,
                        state = state,
                        openTermDefinition = openTermDefinition,
                        openRelatedProduct = openRelatedProduct,
                        openPendingOrderDetails = openPendingOrderDetails,
                        openDocument = openDocument,
                        navigateTo = navigateTo,
                        openInfo = openInfo,
                    )
                }
            }
        }
        // The footnote is drawn only when the state supplies one.
        val footnote = state.footnote
        if (footnote != null) {
            Text(
                text = footnote,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Disclaimer(Modifier.padding(16.dp))
    }
}

/**
 * Picks the sheet body for the selected sheet type. The ADR and restricted sheets reuse
 * InfoBottomSheet with their own image and strings, and the Info sheet takes its text from the
 * sheet value. Any other type draws nothing.
 */
@Composable
private fun BottomSheetContent(sheet: AssetDetailsBottomSheet, onDismiss: () -> Unit) {
    when (sheet) {
        is AssetDetailsBottomSheet.MissingKeyDocument -> MissingKeyDocumentSheet(onDismiss)
        is AssetDetailsBottomSheet.TermDefinition -> TermDefinitionSheet(sheet.term, onDismiss)
        is AssetDetailsBottomSheet.EsgExplanation -> EsgExplanationSheet(onDismiss)
        is AssetDetailsBottomSheet.Adr -> InfoBottomSheet(
            painterResource(R.drawable.lightbulb),
            stringResource(R.string.asset_details_adr_title),
            stringResource(R.string.asset_details_adr_description),
            onDismiss,
        )
        is AssetDetailsBottomSheet.Restricted -> InfoBottomSheet(
            painterResource(R.drawable.plug),
            stringResource(R.string.asset_details_nds_title),
            stringResource(R.string.asset_details_nds_description),
            onDismiss,
        )
        is AssetDetailsBottomSheet.Info -> InfoSheet(
            title = sheet.title,
            description = sheet.description,
            onDismiss = onDismiss,
        )
        else -> EmptySheetContent()
    }
}

/**
 * The common case of DetailRow where the trailing content is just a text value.
 */
@Composable
private fun DetailValueRow(label: Int, value: String, icon: Int) {
    DetailRow(label, icon) {
        Text(text = value, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Maps a section key from the tab definition to its composable. Unknown keys draw nothing, so a
 * tab listing an unrecognised key just leaves that section out.
 */
@Composable
private fun AssetDetailsSection(
    key: String,
    viewState: ProductDetailsViewState,
    state: AssetDetailsViewState,
    openTermDefinition: (String) -> Unit,
    openRelatedProduct: (String) -> Unit,
    openPendingOrderDetails: (String, String, String) -> Unit,
    openDocument: (String) -> Unit,
    navigateTo: (String) -> Unit,
    openInfo: (String, String) -> Unit,
) {
    when (key) {
        "kidDocument" -> KeyDocumentSection(viewState, openDocument)
        "holdings" -> HoldingsSection(state)
        "pendingOrders" -> PendingOrdersSection(viewState, openPendingOrderDetails)
        "relatedProducts" -> RelatedProductsSection(state, viewState, openTermDefinition, openRelatedProduct)
        "tab" -> SelectedTabContent(viewState, state, openTermDefinition, navigateTo, openInfo)
        else -> {}
    }
}

/**
 * Draws nothing for PriceChange.Empty. Otherwise it shows the value, an arrow and the percentage,
 * with the positive colour and an up arrow when isPositive is true, and the negative colour and a
 * down arrow when it is false.
 */
@Composable
private fun PriceChangeIndicator(modifier: Modifier = Modifier, change: PriceChange) {
    if (change == PriceChange.Empty) {
        return
    }
    val color = if (change.isPositive) {
        MaterialTheme.colorScheme.positive()
    } else {
        MaterialTheme.colorScheme.negative()
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = change.value, color = color, style = MaterialTheme.typography.bodyMedium)
        Icon(
            imageVector = if (change.isPositive) Icons.Filled.ArrowUpward else Icons.Filled.ArrowDownward,
            contentDescription = null,
            modifier = Modifier.height(16.dp).padding(PaddingValues(horizontal = 4.dp)),
            tint = color,
        )
        Text(text = change.percentage, color = color, style = MaterialTheme.typography.bodyMedium)
    }
}
