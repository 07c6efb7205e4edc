/*
 * Renders the welcome screen shown after a price plan upgrade. WelcomeScreen reads UI state from a
 * Hilt view model, switches between loading, error and content views, and logs a view event.
 * WelcomeContent stacks the plan header, the unlocked feature list and an optional footer. The
 * footer's buttons, built by WelcomeButtons, report the tapped title to analytics before opening a
 * link or dismissing. The caller supplies the link-opening and dismiss callbacks, so the screen
 * itself never navigates.
 */
package app.upgrade.state

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.AnalyticsAction
import app.analytics.AnalyticsEvent
import app.analytics.trackEvent
import app.nortefen.model.ButtonStyle
import app.plans.PlanFeatures
import app.plans.PricePlanCard
import app.plans.brushForPlan
import app.plans.tierColor
import app.plans.tierContentColor
import app.priceplan.PricePlan
import app.priceplan.PricePlanFeature
import app.tier.TierType as PricePlanId
import app.ui.components.LoadingContent
import app.ui.components.TextButton
import app.ui.components.TitleAndSubtitle
import theme.textButtonColors
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.welcome.UpgradePricePlanWelcomeViewModel
import link.Link as Link2
import app.priceplan.tier

@Composable
fun WelcomeScreen(
    openLink: (Link2) -> Unit,
    dismiss: () -> Unit
) {
    // Both view models come from the nearest ViewModelStoreOwner, so the same instances are
    // returned across recompositions.
    val analyticsViewModel = hiltViewModel<AnalyticsViewModel>()
    val viewModel = hiltViewModel<UpgradePricePlanWelcomeViewModel>()
    // State is collected only while the lifecycle is at least STARTED, and each new emission
    // recomposes the screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    BackHandler(onBack = NoOpAction) // prevent the user from going back

    // Keying on the Pair means the fade runs only when the loading or error flag flips. Loading is
    // checked first, so a state with both flags true shows the loading view.
    Crossfade(targetState = state.isLoading to state.isError) { (isLoading, isError) ->
        when {
            isLoading -> LoadingContent()
            isError -> TitleAndSubtitle()
            else -> {
                // If the state is neither loading nor error but has no plan, nothing is drawn
                // inside the fade.
                val plan = state.pricePlan
                if (plan != null) {
                    val planName = plan.title
                    // For a plan titled "Plus" this gives the screen name "Welcome_To_Plus". The
                    // event name is the WELCOME_TO constant followed by "_Plus", with the whole
                    // string lowercased.
                    val screenName = "Welcome_To_$planName"
                    val viewCtaEventName = "${AnalyticsEvent.WELCOME_TO}_$planName".lowercase()

                    // This call runs during composition, so the event is sent each time this
                    // branch is composed.
                    screenName.trackEvent(
                        customAttributes = mapOf(
                            "application.step" to viewCtaEventName
                        )
                    )
                    WelcomeContent(
                        plan = plan,
                        features = state.unlockedFeatures,
                        footer = state.footerState,
                        onOpenLink = openLink,
                        onDismiss = dismiss,
                        onMessage = {
                            analyticsViewModel.trackEventWithDefaults(
                                eventName = it,
                                action = AnalyticsAction.TAPPED.toString()
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Lays out a primary button that is always shown, plus a secondary text button that appears only
 * when its title has visible text.
 */
@Composable
fun WelcomeButtons(
    modifier: Modifier = Modifier,
    state: FooterViewState,
    onOpenLink: (Link2) -> Unit,
    onDismiss: () -> Unit,
    onMessage: (String) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        TextButton(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            style = ButtonStyle.PRIMARY,
            text = state.primaryCtaTitle,
            onClick = {
                onMessage(state.primaryCtaTitle)
                state.primaryCtaLink
                    .let { ctaLink ->
                        if (ctaLink == null) onDismiss()
                        else onOpenLink(ctaLink)
                    }
            }
        )

        state.secondaryCtaTitle
            ?.takeIf(String::isNotBlank)
            ?.let { ctaTitle ->
                androidx.compose.material.TextButton(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 16.dp),
                    colors = textButtonColors(),
                    onClick = {
                        onMessage(ctaTitle)
                        onDismiss()
                    }
                ) {
                    Text(
                        text = ctaTitle,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.subtitle2
                    )
                }
            }

    }

}

/**
 * The whole column scrolls vertically, so long feature lists stay reachable. The footer is left
 * out when the state has none.
 */
@Composable
fun WelcomeContent(
    plan: PricePlan,
    features: List<PricePlanFeature>,
    footer: FooterViewState?,
    onOpenLink: (Link2) -> Unit,
    onDismiss: () -> Unit,
    onMessage: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        PlanHeader(plan = plan)

        PlanFeatures(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            features = features
        )

        Spacer(modifier = Modifier.weight(1f))
        if (footer != null) {
            WelcomeButtons(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                state = footer,
                onOpenLink = onOpenLink,
                onDismiss = onDismiss,
                onMessage = onMessage
            )
        }
    }
}

@Composable
fun PlanHeader(modifier: Modifier = Modifier, plan: PricePlan) {
    Column(
        modifier = modifier
    ) {
        // The card title puts plan.title into the welcome string. The badge and background come
        // from the plan, while the text color is chosen by plan.planId.
        PricePlanCard(
            plan = plan,
            title = stringResource(
                R.string.price_plan_welcome_to_your_upgraded_plan,
                plan.title
            ),
            textColor = tierContentColor(plan.planId),
            badgeColor = tierColor(plan),
            backgroundBrush = brushForPlan(plan)
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(
                R.string.price_plan_your_new_price_plan_description,
                plan.title
            ).plus(
                when (plan.tier) {
                    PricePlanId.PLUS -> stringResource(R.string.price_plan_your_new_price_plan_description_plus)
                    PricePlanId.PREMIUM -> stringResource(R.string.price_plan_your_new_price_plan_description_premium)
                    else -> ""
                }
            ),
            style = MaterialTheme.typography.caption.copy(textAlign = TextAlign.Center)
        )
    }
}
