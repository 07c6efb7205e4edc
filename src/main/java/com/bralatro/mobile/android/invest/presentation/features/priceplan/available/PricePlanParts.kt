package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import app.plans.PlanFeatures as PlanFeatureRows
import app.priceplan.PricePlan
import app.priceplan.PricePlanFeature
import app.priceplan2.PlanActionContent
import app.priceplan2.PricePlanHeaderContent
import app.priceplan2.PricePlanItemComposable
import app.priceplan2.PricePlanScaffoldContent
import app.priceplan2.PricePlanTileViewState
import app.priceplan2.PricePlansViewState
import app.tier.TierType
import app.ui.components.Card
import app.ui.components.TextButton
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import common.ErrorView
import session.PlanId
import theme.PlanColors

/**
 * The plans screen drawn from the view model's state: the plans with the selected plan's features
 * and the plan-change button below; an error page with retry while [PricePlansViewState.errorState]
 * is set.
 */
@Composable
fun PricePlansScaffold(
    analyticsViewModel: AnalyticsViewModel,
    uiState: PricePlansViewState,
    onPlanSelected: (PricePlanEvent) -> Unit,
    onTierSelected: (PlanId) -> Unit,
    onAction: () -> Unit,
    onRetry: () -> Unit,
) {
    if (uiState.errorState != null) {
        ErrorView(
            content = { Text(text = stringResource(R.string.price_plans_error)) },
            onClose = { onPlanSelected(PricePlanEvent.RetryRequested) },
            onRetry = onRetry,
        )
        return
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = { PricePlanHeaderContent(analyticsViewModel, uiState, onPlanSelected).Content() },
    ) { padding ->
        PricePlanScaffoldContent(uiState, onPlanSelected, 0, onTierSelected, onAction).Content(padding)
    }
}

/** The button of a plan change, in [style]. */
@Composable
fun PricePlanButton(modifier: Modifier = Modifier, text: String, style: ButtonStyle, onClick: () -> Unit) =
    TextButton(modifier = modifier, style = style, text = text, onClick = onClick)

/** The plans side by side, starting at [selectedIndex]; [onPageSelected] hears each page shown. */
@Composable
fun PricePlanPager(selectedIndex: Int, pricePlans: List<PricePlanTileViewState>, onPageSelected: (Int) -> Unit) {
    val pagerState = rememberPagerState(initialPage = selectedIndex) { pricePlans.size }
    val currentOnPageSelected = rememberUpdatedState(onPageSelected)
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page -> currentOnPageSelected.value(page) }
    }
    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 32.dp),
        pageSpacing = 8.dp,
    ) { page ->
        PricePlanCard(pricePlan = pricePlans[page])
    }
}

/** One plan's tile on a card. */
@Composable
fun PricePlanCard(pricePlan: PricePlanTileViewState) {
    Card(modifier = Modifier.fillMaxWidth()) {
        PricePlanItemComposable(pricePlan)()
    }
}

/** The user's own [pricePlan]; tapping it opens its details through [onPlanSelected]. */
@Composable
fun PricePlanItem(pricePlan: PricePlan, onPlanSelected: (PlanId) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        onClick = { onPlanSelected(pricePlan.planId) },
    ) {
        Text(
            text = pricePlan.title,
            modifier = Modifier.padding(16.dp),
            color = TierColor(tier = TierType.entries[pricePlan.planId.ordinal]),
            style = MaterialTheme.typography.subtitle1,
        )
    }
}

/** The same row of the user's plan, as the plan list hosts it. */
@Composable
fun PricePlansContent(pricePlan: PricePlan, onTierSelected: (PlanId) -> Unit) =
    PricePlanItem(pricePlan = pricePlan, onPlanSelected = onTierSelected)

/** The questions about plans; tapping the link runs [onAction]. */
@Composable
fun PricePlanFaq(onAction: () -> Unit) = FaqText(onFaqClick = onAction)

/** Features the selected plan takes over from the plans below it. */
@Composable
fun PlanFeatureList(features: List<PricePlanFeature>) = PlanFeatureRows(features = features)

/** The colour of [tier] in the current theme. */
@Composable
fun TierColor(tier: TierType): Color = when (tier) {
    TierType.CORE -> PlanColors.corePlanColor(MaterialTheme.colors)
    TierType.PLUS -> PlanColors.plusPlanColor(MaterialTheme.colors)
    TierType.PREMIUM -> PlanColors.premiumPlanColor(MaterialTheme.colors)
}
