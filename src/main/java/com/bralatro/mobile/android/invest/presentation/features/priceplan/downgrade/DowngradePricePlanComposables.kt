/*
 * Runs the price plan downgrade screen. DowngradePricePlanScreen gets its view model through Hilt
 * and collects its state, bound to the lifecycle. It then hands that state to
 * DowngradePricePlanContent, which shows one content branch at a time. User actions go back to the
 * view model through onEvent as DowngradeEvent values, and effects emitted by the model end in
 * dismiss. FeedbackSection shows the new plan's message, an optional list of reasons and one
 * button that always sends FeedbackSubmittedEvent, whatever its label says.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.AnalyticsLabel
import app.analytics.trackApplicationStep
import app.core.Quadruple
import app.core.isNotNull
import app.plans.ErrorContent
import app.plans.PricePlanTitle
import app.plans.planBrush
import app.plans.planColor
import app.plans.planContentColor
import app.presentation.core.ConfigureSideEffects
import app.priceplan.PricePlan
import app.ui.components.TextButton as BrandedButton
import app.ui.components.Button as BrandedButton
import app.ui.components.LoadingContent
import app.ui.components.scrollIndicator as verticalScrollbar
import app.nortefen.model.ButtonStyle
import com.bralatro.mobile.android.invest.R
import velvato.DowngradePricePlanViewState
import velvato.DowngradeReason
import downgrade.ui.DowngradePricePlanFeedbackConfirmation
import downgrade.ui.FeedbackFreeText
import downgrade.ui.ReasonsList

@Composable
internal fun DowngradePricePlanScreen(
    dismiss: () -> Unit,
    navigateUp: () -> Unit,
) {
    val model = hiltViewModel<DowngradePricePlanViewModel>()
    val state = model.uiState.collectAsStateWithLifecycle()

    // Back press dismisses only when a new plan is present or an error was shown
    BackHandler {
        // BackHandler is registered unconditionally, so while neither condition holds (for
        // example, while loading) a back press is consumed and nothing happens.
        if (state.value.newPricePlan.isNotNull() || state.value.isError) {
            dismiss()
        }
    }

    // Reports the cancellation step with the old plan name and the target plan title. The title is
    // an empty string until newPricePlan is loaded. It runs every time this function composes.
    trackApplicationStep(
        AnalyticsLabel.CANCELLATION_SENT.toString(),
        attributes = mapOf(
            "account.subscription" to state.value.oldPricePlanName,
            "account.downgrade.to" to state.value.newPricePlan?.title.orEmpty(),
        ),
    )

    // The handler calls dismiss for the effects it receives. The view model's skip path emits
    // DismissScreenEffect to reach this.
    ConfigureSideEffects(effectFlow = model.effects) { dismiss() }

    DowngradePricePlanContent(
        state = state.value,
        navigateUp = navigateUp,
        onEvent = model::setEvent,
        dismiss = dismiss,
    )
}

@Composable
internal fun DowngradePricePlanContent(
    state: DowngradePricePlanViewState,
    navigateUp: () -> Unit,
    onEvent: (DowngradeEvent) -> Unit,
    dismiss: () -> Unit
) {
    // Only the first selected reason counts. With none selected, showFreeField below becomes
    // false.
    val selectedReason = state.downgradeReasons.firstOrNull { it.isSelected }
    // The four flags form one target state, so the content animates whenever any of them changes.
    // The order of the when branches sets priority: with isLoading and isError both true, only
    // LoadingContent is shown.
    AnimatedContent(
        modifier = Modifier.fillMaxSize(),
        targetState = Quadruple(
            state.isLoading, state.isError,
            state.isFeedbackSubmitted, selectedReason?.isFreeText ?: false
        )
    ) { (isLoading, isError, isFeedbackSubmitted, showFreeField) ->
        when {
            isLoading -> LoadingContent()
            isError -> {
                ErrorContent(
                    description = R.string.price_plan_downgrade_error_description,
                    planTitle = state.newPricePlan?.title.orEmpty(),
                    navigateUp = navigateUp,
                    retryAction = remember(onEvent) { { onEvent(DowngradeEvent.RetryEvent) } }
                )
            }
            isFeedbackSubmitted -> DowngradePricePlanFeedbackConfirmation(dismiss = dismiss)
            // Reached only when not loading, not in error and not submitted, and the first
            // selected reason is marked isFreeText.
            showFreeField -> {
                FeedbackFreeText(
                    selectedReason?.title.orEmpty(),
                    state.freeText,
                    onEvent
                )
            }
            else -> {
                // If newPricePlan is still null here, this branch draws nothing.
                state.newPricePlan?.run {
                    FeedbackSection(
                        plan = this,
                        name = state.oldPricePlanName,
                        list = state.downgradeReasons, onEvent = onEvent
                    )
                }
            }
        }
    }
}

/**
 * Shows the new plan as a header styled by planColor, planContentColor and planBrush. Below it is
 * a centred description formatted with the old plan name and the new plan title.
 */
@Composable
internal fun DowngradeSuccessMessage(
    modifier: Modifier = Modifier,
    plan: PricePlan,
    name: String,
) {
    Column(modifier = modifier) {
        val greetings = stringResource(R.string.price_plan_you_downgraded_to_title, plan.title)
        PricePlanTitle(
            Modifier,
            plan,
            greetings,
            containerColor = planColor(plan),
            contentColor = planContentColor(plan.type),
            brush = planBrush(plan)
        )
        Text(
            text = stringResource(
                R.string.price_plan_you_downgraded_to_description, name, plan.title
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.Center),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * Lays out the success message, the reasons list and a button that sits at the bottom of the
 * screen.
 */
@Composable
internal fun FeedbackSection(
    plan: PricePlan,
    name: String,
    list: List<DowngradeReason>,
    onEvent: (DowngradeEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DowngradeSuccessMessage(modifier = Modifier, plan = plan, name = name)
        // With an empty reasons list, no list is drawn and the button label switches to done.
        if (list.isNotEmpty()) {
            // The same scrollState drives both verticalScroll and the scrollbar indicator, so the
            // two stay in step.
            val scrollState = rememberScrollState()
            ReasonsList(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .verticalScroll(scrollState)
                    .verticalScrollbar(scrollState),
                list,
                onEvent
            )
        }
        // The weighted spacer takes up the leftover height and pushes the button to the bottom.
        Spacer(Modifier.weight(1f))
        BrandedButton(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth(),
            style = ButtonStyle.PRIMARY,
            text = stringResource(
                if (list.isNotEmpty()) {
                    R.string.price_plan_submit_feedback
                } else {
                    R.string.done
                }
            ),
            onClick = remember(onEvent) { { onEvent(DowngradeEvent.FeedbackSubmittedEvent) } }
        )
    }
}
