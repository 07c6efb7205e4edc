package app.priceplan.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.documents.model.ContractNoteDocument
import app.plans.PricePlanCard
import app.plans.brushForPlan
import app.plans.tierColor
import app.priceplan.PricePlan
import app.priceplan.PricePlanPayment
import app.tier.TierType

/** Reports the confirmation step with the plans involved ([pricePlans]). */
@Composable
internal fun trackApplicationStep(applicationStep: String, pricePlans: Map<String, String>) =
    app.analytics.trackApplicationStep(applicationStep, params = pricePlans)

/** The upgrade error: [retry] tries again, [dismissAction] closes it. */
@Composable
internal fun showDowngradeError(messageRes: Int, dismissAction: () -> Unit, retry: () -> Unit) =
    app.plans.showDowngradeError(messageRes = messageRes, onDismissRequest = dismissAction, onButtonAction = retry)

/** The payment details of the plan upgraded to. */
internal val UpgradePricePlanConfirmationViewState.planDetails: PricePlanPayment? get() = pricePlanPayment

/** Whether the upgrade can be asked for: the plan's payment details are known. */
internal val UpgradePricePlanConfirmationViewState.isUpgradeEnabled: Boolean get() = pricePlanPayment != null

/** The card of the plan upgraded to, under [title] in [titleColor]. */
@Composable
internal fun PricePlanHeader(modifier: Modifier, plan: PricePlan, title: String, titleColor: Color) =
    PricePlanCard(
        modifier = modifier,
        pricePlan = plan,
        title = title,
        tint = titleColor,
        iconBackground = plan.tierColor,
        backgroundBrush = brushForPlan(plan),
    )

/** The plan's payment details; the fee terms open through [onPlanAction]. */
@Composable
internal fun PricePlanDetails(
    modifier: Modifier,
    planName: String,
    tier: TierType,
    details: PricePlanPayment,
    onPlanAction: (ContractNoteDocument?) -> Unit,
) = app.plans.PricePlanDetails(
    modifier = modifier,
    planTitle = planName,
    planTier = tier,
    planPayment = details,
    onFeeTermsClick = onPlanAction,
)

/** The confirmation drawn from [state], with a close button above it. */
@Composable
fun UpgradePricePlanConfirmationScreen(
    state: UpgradePricePlanConfirmationViewState,
    onEvent: (ConfirmationEvent) -> Unit,
    onPlanAction: (ContractNoteDocument?) -> Unit,
    onClose: () -> Unit,
    onError: (String?) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        androidx.compose.material.IconButton(onClick = onClose) {
            androidx.compose.material.Icon(
                imageVector = androidx.compose.material.icons.Icons.Default.Close,
                contentDescription = null,
            )
        }
        PricePlanContent(PaddingValues(), state, onPlanAction, onEvent, onError)
    }
}
