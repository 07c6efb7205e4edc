/*
 * Compose UI for confirming a price plan downgrade. DowngradePricePlanConfirmationScreen gets its
 * view models from Hilt, collects the view model's UI state and crossfades on its content, handing
 * the live state and the callbacks down. DowngradeConfirmationContent lays out a column:
 * ScreenHeader (the plan card under a transparent back bar), a centred message, a scrollable
 * PlanPrerequisitesList that fills the spare height, and a confirm button at the bottom. The
 * layout pieces take their data and callbacks as parameters and keep no state of their own apart
 * from the remembered scroll position.
 */
package priceplan.downgrade.confirm

import app.priceplan.PricePlan
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import com.bralatro.mobile.android.invest.data.api.model.PricePlanPrerequisites
import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.confirm.DowngradePricePlanConfirmationViewModel
import app.ui.components.listPositionShape
import app.plans.PricePlanCard
import app.plans.brushForPlan
import app.plans.tierColor
import app.plans.tierContentColor
import theme.inactiveBackground
import app.nortefen.model.ButtonStyle
import app.ui.components.AsyncImage
import app.ui.components.ListPosition
import app.ui.components.PrimaryButton
import app.ui.components.fadingEdges
import app.ui.components.imageTint
import session.PlanId

/**
 * Stacks the plan card and a title-less app bar in a Box so the back arrow sits on top of the
 * card. The card's text colour, background and gradient all come from the plan's tier.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenHeader(plan: PricePlan, title: String, onBack: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        PricePlanCard(
            modifier = Modifier,
            plan = plan,
            title = title,
            color = plan.planId.tierContentColor,
            backgroundColor = plan.tierColor,
            gradient = plan.brushForPlan(),
        )

        // The app bar is drawn over the plan card
        TopAppBar(
            title = {},
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
            ),
        )
    }
}

/**
 * Draws one rounded surface row per prerequisite, spaced 8dp apart; an empty list draws an empty
 * column.
 */
@Composable
fun PlanPrerequisitesList(modifier: Modifier, prerequisites: List<PricePlanPrerequisites>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
    ) {
        prerequisites.forEach {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(listPositionShape(ListPosition.SINGLE, 0f))
                    .background(MaterialTheme.colors.surface)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Completed prerequisites get a primary circle with an onPrimary icon; incomplete
                // ones get the inactive background with an onSurface icon.
                val iconBackground =
                    if (it.isCompleted) MaterialTheme.colors.primary else MaterialTheme.colors.inactiveBackground
                val iconTint = if (it.isCompleted) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface
                // Background comes before padding, so the circle fills the full 48dp and the icon
                // is drawn in the remaining 24dp (48 minus 12 on each side). Top alignment keeps
                // the icon level with the action text when the details wrap.
                AsyncImage(
                    modifier = Modifier
                        .size(48.dp)
                        .background(iconBackground, CircleShape)
                        .padding(12.dp)
                        .align(Alignment.Top),
                    model = it.icon.medium,
                    colorFilter = imageTint(iconTint),
                    placeholder = PlanImagePlaceholderConfig,
                )
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = it.action,
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colors.onBackground,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.subtitle2,
                    )
                    val details: String? = it.details
                    // The details line is shown only when the value is non-null and not blank, so
                    // an empty or whitespace-only value adds no second line.
                    if (!details.isNullOrBlank()) {
                        Text(
                            text = details,
                            modifier = Modifier.padding(start = 8.dp),
                            color = MaterialTheme.colors.onSurface,
                            style = MaterialTheme.typography.caption,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun DowngradePricePlanConfirmationScreen(
    navigateUp: () -> Unit,
    downgradePricePlan: (PlanId, PlanId) -> Unit
) {
    // Both view models come from hiltViewModel, which scopes them to the nearest
    // ViewModelStoreOwner, such as the current navigation entry.
    val analyticsViewModel: AnalyticsViewModel = hiltViewModel<AnalyticsViewModel>()
    val viewModel = hiltViewModel<DowngradePricePlanConfirmationViewModel>()

    // The State object is passed on rather than its value, so readers further down see updates.
    // Collection pauses while the lifecycle is below STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // The crossfade runs only when content changes. Each slot gets its own target value, while the
    // full state stays shared.
    Crossfade(targetState = uiState.value.content) { target ->
        DowngradeConfirmContent(
            target = target,
            state = uiState,
            analytics = analyticsViewModel,
            viewModel = viewModel,
            navigateUp = navigateUp,
            onPlanSelected = { a: PlanId, b: PlanId -> downgradePricePlan(a, b) },
        )
    }
}

/**
 * Stateless layout: everything it shows and both callbacks come from the caller. The back arrow in
 * the header calls onDismiss, and the button calls onConfirm.
 */
@Composable
fun DowngradeConfirmationContent(
    plan: PricePlan,
    title: String,
    message: String,
    confirmLabel: String,
    showsPrerequisites: Boolean,
    prerequisites: List<PricePlanPrerequisites>,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
    ) {
        // One remembered scroll state is shared by verticalScroll and fadingEdges, so the fades
        // follow the real scroll position across recompositions.
        val scrollState = rememberScrollState()
        ScreenHeader(plan = plan, title = title, onBack = onDismiss)
        Text(
            text = message,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally),
            color = contentColorFor(MaterialTheme.colors.background),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption,
        )
        // weight(1f) gives the list all the height left after the header, message and button,
        // which keeps the button at the bottom. Padding is applied before verticalScroll, so it
        // stays fixed outside the scrolled content.
        PlanPrerequisitesList(
            prerequisites = prerequisites,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .verticalScroll(scrollState)
                .fadingEdges(scrollState)
        )
        // isLoading is driven by showsPrerequisites, and a tap goes straight to onConfirm.
        PrimaryButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Bottom)
                .align(Alignment.CenterHorizontally),
            buttonStyle = ButtonStyle.PRIMARY,
            isLoading = showsPrerequisites,
            text = confirmLabel,
            onClick = onConfirm,
        )
    }
}
