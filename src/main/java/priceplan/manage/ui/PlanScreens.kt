/*
 * Shows the user's current price plan inside a scaffold whose top bar navigates back, driven by
 * state the view model exposes as a flow. The body crossfades between an error view and the plan
 * details according to isError. The error view's Retry event goes to the view model's setEvent,
 * while the details' Done button calls the same navigateUp as the top bar. ErrorContent builds the
 * error view from the text in ErrorDescriptions.
 */
package priceplan.manage.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.animation.Crossfade
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.AnalyticsEvent
import app.analytics.trackEvent
import app.plans.PricePlanDetails
import app.ui.components.TextButton as AppButton
import app.ui.components.Button as AppButton
import app.ui.components.AppScaffold
import app.ui.components.GenericScreenWithButton
import app.ui.components.SmallTopBar
import app.nortefen.model.ButtonStyle as ButtonType
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.priceplan.manage.ManageYourPlanViewModel

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ManageYourPlanScreen(navigateUp: () -> Unit) {
    // Obtained through Hilt and scoped to the current ViewModelStoreOwner, so the same instance
    // and its state survive recomposition.
    val planScreenModel: ManageYourPlanViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, and the delegated read makes the
    // screen recompose on each new state.
    val uiState by planScreenModel.uiState.collectAsStateWithLifecycle()
    trackEvent(AnalyticsEvent.DETAILS_CHECK.toString())

    // The top bar lambda's argument is the scroll behavior the scaffold supplies, and the body
    // receives the scaffold's insets as padding.
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SmallTopBar(
                title = stringResource(R.string.price_plan_your_current_plan),
                navigateUp = navigateUp,
                scrollBehavior = it,
            )
        },
    ) { padding ->
        Crossfade(uiState.isError) {
            Column(Modifier.padding(padding).fillMaxSize()) {
                // Uses the Crossfade's target value rather than uiState.isError, so the content
                // that is fading out keeps drawing the state it was created for.
                if (it) {
                    // Bound to this view model instance, so the Retry event reaches the model
                    // whose state drives this screen.
                    ErrorContent(planScreenModel::setEvent)
                } else {
                    // With no error and a null planPayment, the column stays empty, so neither the
                    // details nor the Done button appear.
                    uiState.planPayment?.let {
                        PricePlanDetails(
                            Modifier.fillMaxWidth().padding(16.dp),
                            uiState.planTitle,
                            uiState.planTier,
                            it,
                            R.string.price_plan_your_subscription_plan,
                            uiState.isLoading,
                        )
                        // Pushes the button to the bottom of the remaining space
                        AppButton(
                            modifier =
                                Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .wrapContentHeight(Alignment.Bottom)
                                    .align(Alignment.CenterHorizontally),
                            style = ButtonType.PRIMARY,
                            text = stringResource(R.string.done),
                            onClick = navigateUp,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ErrorContent(onRetry: (CyreTixErrorContent) -> Unit) {
    // Retry only forwards CyreTixErrorContent.Retry to the caller; this screen itself reloads
    // nothing.
    GenericScreenWithButton(
        padding = PaddingValues(top = 8.dp),
        iconRes = R.drawable.ic_error_ice_cream,
        titleRes = R.string.error_generic_title,
        description = ErrorDescriptions.errorDescriptionContent,
        buttonTextRes = R.string.try_again,
        buttonAction = { onRetry(CyreTixErrorContent.Retry) },
    )
}
