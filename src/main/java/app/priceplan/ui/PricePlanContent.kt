/*
 * Draws the body of the upgrade confirmation screen. It shows a loading indicator while loading;
 * otherwise, once a plan exists, it shows a scrolling column with a header, plan details, a
 * consent switch and an upgrade button. Switch changes become AgreeToPlanCost events. A button
 * click first passes the button label to onError, then sends UpgradePricePlan. Both controls take
 * their enabled flag from isUpgradeEnabled.
 */
package app.priceplan.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.documents.model.ContractNoteDocument
import app.ui.components.TextButton as Button
import app.nortefen.model.ButtonStyle
import app.priceplan.name
import app.priceplan.tier
import app.tier.TierType as PricePlanTier
import androidx.compose.material.MaterialTheme
import theme.secondaryPlanColor
import app.ui.components.LoadingContent
import com.bralatro.mobile.android.invest.R

@Composable
internal fun PricePlanContent(
    paddings: PaddingValues,
    state: UpgradePricePlanConfirmationViewState,
    onPlanAction: (ContractNoteDocument?) -> Unit,
    onEvent: (ConfirmationEvent) -> Unit,
    onError: (String?) -> Unit,
) {
    // While loading, only the padded loading content is drawn, and the plan and details are not
    // read.
    if (state.isLoading) {
        LoadingContent(modifier = Modifier.padding(paddings))
    } else {
        // If loading is done but pricePlan is null, nothing is drawn.
        state.pricePlan?.let { plan ->
            Column(
                modifier = Modifier
                    .padding(paddings)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                val title = stringResource(R.string.price_plan_upgrade_to, plan.name)
                // The title color depends on the plan tier
                val titleColor = when (plan.tier) {
                    // Only PREMIUM uses the theme's secondary color; every other tier falls back
                    // to secondaryPlanColor.
                    PricePlanTier.PREMIUM -> MaterialTheme.colors.secondary
                    else -> MaterialTheme.colors.secondaryPlanColor
                }
                PricePlanHeader(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    plan,
                    title,
                    titleColor,
                )
                // planDetails is read with !!, so it must be non-null whenever pricePlan is set.
                PricePlanDetails(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    planName = plan.name,
                    tier = plan.tier,
                    details = state.planDetails!!,
                    onPlanAction = onPlanAction,
                )
                Spacer(Modifier.weight(1f))
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .fillMaxWidth(),
                ) {
                    // This label contains the plan name, and the same label is passed to onError
                    // when the button is clicked.
                    val buttonText = stringResource(R.string.price_plan_upgrade_now, plan.name)
                    // remember keyed on onEvent keeps one handler instance across recompositions
                    // until onEvent changes.
                    SwitchRow(
                        modifier = Modifier
                            .padding(top = 24.dp, bottom = 12.dp)
                            .fillMaxWidth(),
                        checked = state.agreeToPlanPayment,
                        enabled = state.isUpgradeEnabled,
                        onCheckedChange = remember(onEvent) { agreeToPlanCostHandler(onEvent) },
                    )
                    // It shares isUpgradeEnabled with the switch; the switch's checked value is
                    // not part of enabling it.
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        style = ButtonStyle.PRIMARY,
                        enabled = state.isUpgradeEnabled,
                        text = buttonText,
                        onClick = remember(onError, buttonText, onEvent) {
                            // The handler is rebuilt only when onError, the label or onEvent
                            // changes. On click it calls onError with the label first, then emits
                            // UpgradePricePlan.
                            upgradeClickHandler(onError, buttonText, onEvent)
                        },
                    )
                }
            }
        }
    }
}
