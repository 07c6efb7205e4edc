/*
 * Renders the price plans screen. PricePlansScreen gets PricePlansViewModel from Hilt, collects
 * its ui state and shows an error view, a loading indicator or the plans scaffold, fading between
 * the last two. User actions go back to the view model as PricePlansEvent values through setEvent.
 * One-shot effects from the view model are mapped to PricePlansEffect and handled by
 * ConfigureSideEffects, which calls the upgrade, downgrade or navigation callbacks or opens an
 * info dialog. The scaffold stacks a centred card pager, a feature list, an optional current-plan
 * link and a clickable FAQ line above a bottom action button.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.dialogButtonColors
import app.nortefen.model.ButtonStyle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import app.ui.components.listItemPosition
import app.ui.components.listPositionShape
import common.ErrorView
import common.cardBrush
import app.ui.components.TextButton as AppButton
import app.ui.components.Button as AppButton
import app.ui.components.Card as AppCard
import app.ui.components.AppScaffold
import app.ui.components.LoadingIndicator
import app.ui.components.PagerIndicators as PagerIndicator
import app.ui.components.cardCornerRadius
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import planfeatures.PlanFeature
import planfeatures.PlanLink
import plans.PricePlan
import priceplans.PlanCardModel
import priceplans.PricePlansState
import screentracking.AnalyticsEventFor
import screentracking.EventTrail
import themecolors.planHighlight

/**
 * The lazy delegate builds the value once, on first read. It is used both as the square size of
 * each plan card and as the card width when the pager centres the current card, so changing it
 * affects both.
 */
val MinContentHeight by lazy { 168.dp }

@Composable
fun ConfigureSideEffects(
    effects: Flow<PricePlansEffect>,
    upgradePricePlan: (current: PricePlan, target: PricePlan) -> Unit,
    downgradePricePlan: (current: PricePlan, target: PricePlan) -> Unit,
    navigateUp: () -> Unit,
) {
    // The dialog visibility lives only in this composable's remembered state, not in the view
    // model. A ShowInfo effect opens it, and only the dialog's own callbacks close it.
    val (showInfoDialog, setShowInfoDialog) = remember { mutableStateOf(false) }

    // The Unit key starts collection once and never restarts it. The flow and callbacks captured
    // on the first composition stay in use, even though a new mapped flow is passed on every
    // recomposition. The collection is cancelled when this composable leaves the composition.
    LaunchedEffect(Unit) {
        effects.onEach { effect ->
            when (effect) {
                is PricePlansEffect.Upgrade -> upgradePricePlan(effect.current, effect.target)
                is PricePlansEffect.Downgrade -> downgradePricePlan(effect.current, effect.target)
                is PricePlansEffect.ShowInfo -> setShowInfoDialog(true)
                is PricePlansEffect.Close -> navigateUp()
            }
        }.collect()
    }
    // Composed on every pass so the dialog can appear as soon as the flag turns true.
    PricePlanInfoDialog(showInfoDialog, setShowInfoDialog)
}

@Composable
fun PricePlansErrorContent(onEvent: (PricePlansEvent) -> Unit) {
    // Close sends DismissError and retry sends Retry. The view model decides what happens next.
    ErrorView(
        content = { Text(text = stringResource(R.string.price_plans_error)) },
        onClose = { onEvent(PricePlansEvent.DismissError) },
        onRetry = { onEvent(PricePlansEvent.Retry) },
    )
}

@Composable
fun PricePlansScreen(
    navigateUp: () -> Unit,
    openYourPricePlan: (PricePlan) -> Unit,
    openFAQ: () -> Unit,
    upgradePricePlan: (PricePlan, PricePlan) -> Unit,
    downgradePricePlan: (PricePlan, PricePlan) -> Unit,
) {
    val viewModel: PricePlansViewModel = hiltViewModel()
    // The lifecycle-aware collection stops while the lifecycle is below STARTED, so state changes
    // made in the background only show up after the screen resumes.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    BackHandler {
        // While an error is shown, back dismisses it instead of leaving the screen
        if (state.value.errorState != null) {
            viewModel.setEvent(PricePlansEvent.DismissError)
        } else {
            navigateUp()
        }
    }
    AnalyticsEventFor(EventTrail.CURRENT_PLAN.toString())
    // Each effect from the view model goes through toPricePlansEffect before it reaches the when
    // in ConfigureSideEffects.
    ConfigureSideEffects(viewModel.effects.map(::toPricePlansEffect), upgradePricePlan, downgradePricePlan, navigateUp)
    // The two checks on errorState are mutually exclusive. While an error is set, neither the
    // loader nor the scaffold is composed.
    if (state.value.errorState != null) {
        PricePlansErrorContent(onEvent = viewModel::setEvent)
    }
    if (state.value.errorState == null) {
        // Keyed on isLoading, so the crossfade runs only when loading starts or finishes, not on
        // other state changes.
        AnimatedContent(
            targetState = state.value.isLoading,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { isLoading ->
            if (isLoading) {
                LoadingIndicator()
            } else {
                // A PricePlansState is built from the current ui state each time this branch
                // recomposes.
                PricePlansScaffold(
                    state = PricePlansState(state.value),
                    onEvent = viewModel::setEvent,
                    openYourPricePlan = openYourPricePlan,
                    navigateUp = navigateUp,
                    openFAQ = openFAQ,
                )
            }
        }
    }
}

@Composable
fun PricePlanInfoDialog(show: Boolean, onShowChange: (Boolean) -> Unit) {
    if (show) {
        // Both dismissing the dialog from outside and pressing OK go through onShowChange(false).
        // That is the only way the flag is cleared.
        AlertDialog(
            onDismissRequest = { onShowChange(false) },
            confirmButton = {
                TextButton(
                    onClick = { onShowChange(false) },
                    colors = dialogButtonColors(),
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            title = { Text(text = stringResource(R.string.price_plan_info_title)) },
            text = { Text(text = stringResource(R.string.price_plan_info_message)) },
        )
    }
}

@Composable
fun PlanFeatures(features: List<PlanFeature>) {
    // The horizontal padding sits outside the rows, so each row's clipped background is inset from
    // the screen edges.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The clip shape depends on where the row sits in the list. Clip comes before background
        // so the surface colour takes that shape. Padding comes after it, so the spacing is inside
        // the coloured area.
        features.forEachIndexed { index, feature ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(listPositionShape(listItemPosition(index, features)))
                    .background(MaterialTheme.colors.surface)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no content description, so screen readers announce only the feature
                // title.
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colors.onSurface,
                )
                Text(
                    text = feature.title,
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlansPager(initialPage: Int, cards: List<PlanCardModel>, onPageChanged: (Int) -> Unit) {
    // The page-count lambda reads cards.size on each query, so the pager follows a changed list.
    // initialPage is only read when the state is first created.
    val pagerState = rememberPagerState(initialPage = initialPage) { cards.size }
    // The padding starts at 0dp, so the first frame lays pages out flush. It is corrected once
    // onSizeChanged reports the pager width.
    val horizontalPadding = remember { mutableStateOf(0.dp) }
    // rememberUpdatedState lets the long-running collector below always call the latest callback
    // without restarting.
    val currentOnPageChanged = rememberUpdatedState(onPageChanged)
    val density = LocalDensity.current
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page when collection starts and then only on a change.
        // This means the initial page is reported once right away, and repeated reads of the same
        // page are dropped.
        snapshotFlow { pagerState.currentPage }.collect { page -> currentOnPageChanged.value(page) }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // For example, a 360dp wide pager gives (360 − 168) / 2 = 96dp of padding on each side,
        // leaving the 168dp card in the middle with neighbours peeking in.
        HorizontalPager(
            state = pagerState,
            // Pads the pager so that the current card is centred
            modifier = Modifier.onSizeChanged { size ->
                horizontalPadding.value = with(density) { (size.width.toDp() - MinContentHeight) / 2 }
            },
            contentPadding = PaddingValues(horizontal = horizontalPadding.value),
            pageSpacing = 8.dp,
        ) { page ->
            PlanCard(cards[page])
        }
        PagerIndicator(Modifier.align(Alignment.CenterHorizontally).padding(16.dp), pagerState)
    }
}

@Composable
fun PlanCard(card: PlanCardModel) {
    // The card colour is transparent so the brush background, drawn in the card's rounded shape,
    // is what shows.
    AppCard(
        modifier = Modifier
            .size(MinContentHeight)
            .background(brush = cardBrush(card.plan), shape = RoundedCornerShape(cardCornerRadius())),
        color = Color.Transparent,
    ) {
        // The text colour comes from planColor, so TIER30 cards get white text.
        Text(
            text = card.title,
            modifier = Modifier.padding(16.dp),
            color = planColor(card.plan),
        )
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun PricePlansScaffold(
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    state: PricePlansState,
    onEvent: (PricePlansEvent) -> Unit,
    openYourPricePlan: (PricePlan) -> Unit,
    navigateUp: () -> Unit,
    openFAQ: () -> Unit,
) {
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.price_plans_screen_title)) },
                navigationIcon = {
                    IconButton(onClick = navigateUp) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                elevation = 0.dp,
            )
        },
        bottomBar = {
            PlanButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = state.actionText,
                onClick = {
                    analyticsViewModel.logEvent(state.actionText)
                    onEvent(PricePlansEvent.ConfirmPlan)
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState()),
        ) {
            // The pager reports every settled page as PageChanged, including the initial one, so
            // the view model can track the selected plan.
            PlansPager(
                initialPage = state.selectedIndex,
                cards = state.cards,
                onPageChanged = { page -> onEvent(PricePlansEvent.PageChanged(page)) },
            )
            SectionTitle(title = stringResource(R.string.price_plans_features_title))
            PlanFeatures(features = state.features)
            // When there is no current plan link, the card is skipped entirely. Otherwise a tap
            // opens that link's plan.
            state.currentPlanLink?.let { link ->
                PlanLinkCard(link = link, onClick = { openYourPricePlan(it.plan) })
            }
            FaqText(onFaqClick = openFAQ)
        }
    }
}

@Composable
fun PlanButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    style: ButtonStyle? = null,
    onClick: (() -> Unit)? = null,
) {
    // Each missing argument falls back to the primary style, an empty label or a click that does
    // nothing.
    AppButton(modifier = modifier, style = style ?: ButtonStyle.PRIMARY, text = text.orEmpty(), onClick = onClick ?: {})
}

@Composable
fun FaqText(onFaqClick: () -> Unit) {
    val text = buildAnnotatedString {
        // The outer style colours the whole sentence to contrast with the background colour. The
        // inner span below overrides only the link part.
        withStyle(MaterialTheme.typography.caption.toSpanStyle().copy(color = contentColorFor(MaterialTheme.colors.background))) {
            append(stringResource(R.string.price_plan_faq_section_1))
            // The annotation covers only the second section, between this push and the pop. The
            // tag string must match the one queried in onClick.
            pushStringAnnotation(
                tag = "price_plan_faq_tag",
                annotation = stringResource(R.string.price_plan_faq_section_2),
            )
            withStyle(SpanStyle(color = MaterialTheme.colors.secondaryVariant)) {
                append(stringResource(R.string.price_plan_faq_section_2))
            }
            pop()
        }
    }
    ClickableText(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        style = MaterialTheme.typography.body2,
        onClick = { offset ->
            text.getStringAnnotations(tag = "price_plan_faq_tag", start = offset, end = offset)
                .firstOrNull()
                ?.let { onFaqClick() }
        },
    )
}

@Composable
fun SectionTitle(title: String) {
    // The larger top padding separates this title from the pager above it.
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
        color = contentColorFor(MaterialTheme.colors.background),
        style = MaterialTheme.typography.subtitle1,
    )
}

@Composable
fun PlanLinkCard(link: PlanLink, onClick: (PlanLink) -> Unit) {
    AppCard(
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        onClick = { onClick(link) },
    ) {
        Text(text = link.title, modifier = Modifier.padding(16.dp))
    }
}

@Composable
fun planColor(plan: PricePlan): Color =
    if (plan == PricePlan.TIER30) Color.White else MaterialTheme.colors.planHighlight()
