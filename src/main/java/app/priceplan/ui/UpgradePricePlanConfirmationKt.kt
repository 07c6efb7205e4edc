/*
 * Composables for the price plan upgrade confirmation screen. The screen gets its view model and
 * an analytics view model from Hilt and collects the view model's state with lifecycle awareness.
 * It routes WelcomeToPricePlan effects to the navigation callback. A crossfade keyed on isLoading
 * switches between a loading indicator, an error view and the confirmation content, and the
 * content receives event, tariff, back and tap-tracking callbacks. The checkbox composable makes
 * the whole row toggle the agreement.
 */
package app.priceplan.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.DiscoverEvent
import app.analytics.trackApplicationStep
import app.documents.model.ContractNoteDocument
import app.plans.showDowngradeError
import app.ui.components.AppScaffold
import app.ui.components.LoadingContent
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import app.presentation.core.ConfigureSideEffects
import com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.confirmation.UpgradePricePlanConfirmationViewModel
import session.PlanId
import app.priceplan.ui.UpgradePricePlanConfirmationEffect as ConfirmationEvent2

@Composable
fun UpgradePricePlanConfirmationScreen(
    viewPlanTariff: (ContractNoteDocument) -> Unit,
    navigateUp: () -> Unit,
    openWelcomeToPricePlan: (newPricePlanTier: PlanId, oldPricePlanTier: PlanId) -> Unit
) {
    val model = hiltViewModel<UpgradePricePlanConfirmationViewModel>()
    val analytics: AnalyticsViewModel = hiltViewModel()
    val viewState = model.uiState.collectAsStateWithLifecycle()

    // The step is reported with the plan title read from current state, which is an empty string
    // before a plan is loaded.
    trackApplicationStep(DiscoverEvent.CONFIRMATION.toString(),
        pricePlans = mapOf("account.upgrade.to" to (viewState.value.pricePlan?.title ?: "")))
    // The WelcomeToPricePlan effect passes its tiers to the navigation callback in new-then-old
    // order.
    ConfigureSideEffects(effectFlow = model.effects) { effect ->
        when (effect) {
            is ConfirmationEvent2.WelcomeToPricePlan -> openWelcomeToPricePlan(
                effect.newPricePlanTier,
                effect.oldPricePlanTier
            )
        }
    }

    // Only isLoading is the crossfade target, so a change between the error view and the content
    // is not animated.
    Crossfade(
        targetState = viewState.value.isLoading
    ) { isLoading ->
        when {
            // Loading is checked first, so an error flag set during loading appears only once
            // loading ends.
            isLoading -> {
                LoadingContent()
            }
            viewState.value.isError -> {
                // Retry sends the upgrade event again instead of reloading the plan details.
                showDowngradeError(
                    R.string.price_plan_upgrade_error_description,
                    dismissAction = DismissErrorAction(model),
                    retry = UpgradePlanAction(model)
                )
            }
            else -> {
                // TrackTapAction gets the State holder rather than a snapshot, so the titles it
                // tracks follow later state changes.
                ConfirmationContent(
                    viewState.value,
                    SetEventReference(model),
                    viewPlanTariff,
                    navigateUp,
                    TrackTapAction(analytics, viewState)
                )
            }
        }
    }
}

/**
 * Puts a back action in the top bar and the plan content in the body. It adapts nullable
 * callbacks: a null document is ignored and a null label is tracked as an empty string.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ConfirmationContent(
    state: UpgradePricePlanConfirmationViewState,
    onEvent: (event: ConfirmationEvent) -> Unit,
    viewPlanTariff: (document: ContractNoteDocument) -> Unit,
    navigateUp: () -> Unit,
    trackTap: (event: String) -> Unit,
) {
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ActionButtonComposable(it, navigateUp)
        },
        content = {
            PricePlanContent(
                it, state,
                { document -> document?.let(viewPlanTariff) },
                onEvent,
                { label -> trackTap(label.orEmpty()) }
            )
        }
    )
}

/**
 * Toggles agree to plan fees checkbox.
 *
 * @param modifier Optional modifier
 * @param allPlans If true, shows the text for agreeing to all plans, else the text for agreeing to the above
 * @param checked State of the checkbox
 * @param onCheckedChange Action called when checkbox is toggled
 */
@Composable
fun AgreeToPlanCostCheckbox(
    modifier: Modifier = Modifier,
    allPlans: Boolean = false,
    checked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)
) {
    // The whole row is the toggle target with the checkbox role, so tapping the text also flips
    // the value and accessibility services treat the row as one checkbox.
    Row(
        modifier = modifier.toggleable(checked, onValueChange = onCheckedChange, role = Role.Checkbox),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null handler makes the checkbox only show the value and leaves the row as the single
        // click target.
        Checkbox(
            // use null as onCheckedChange if usage of text with semantics is needed
            onCheckedChange = null,
            checked = checked,
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colors.onSurface,
                uncheckedColor = MaterialTheme.colors.onSurface
            )
        )
        Text(
            text = stringResource(
                if (allPlans) R.string.price_plan_agree_to_all else R.string.price_plan_agree_to_above
            ),
            modifier = Modifier.padding(start = 8.dp),
            color = contentColorFor(MaterialTheme.colors.primary),
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.subtitle2
        )
    }
}
