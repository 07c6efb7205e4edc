/*
 * Shows an action card only while the account's status from the view model is incomplete and the
 * portfolio value flag is set. Tapping the card logs an analytics event and opens the account's
 * web page. The view model's UI state is collected as Compose State. That State object, not its
 * current value, goes to OpenAmlWebAction, so the click handler reads whatever the state holds at
 * tap time.
 */
package app.aml2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.nortefen.model.ButtonStyle
import app.presentation.core.ObserveLifeCycle
import app.ui.components.Card as ClickableCard
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.bralatro.mobile.android.invest.presentation.features.aml.AmlViewModel
import app.ui.animation.FadingAnimatedVisibility

@Composable
fun AmlScreen(
    modifier: Modifier = Modifier,
    accountId: String,
    buttonStyle: ButtonStyle = ButtonStyle.PRIMARY,
    amlViewModel: AmlViewModel = hiltViewModel<AmlViewModel>().also { it.ObserveLifeCycle() },
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
) {

    // Status is requested again on every resume, so it refreshes whenever the screen returns to
    // view.
    // It registers again for each account given (the wallet gives its account once it has loaded).
    LocalLifecycleObserver(key = accountId, onResume = { amlViewModel.setEvent(AmlStatusViewEvent(accountId = accountId)) })

    // collectAsState recomposes this screen on each new emission, and that recomposition drives
    // the visibility check below.
    val amlStatus = amlViewModel.getUiState()
        .collectAsState()

    val context = LocalContext.current

    // Both conditions must hold: isComplete=false with the threshold flag true shows the card,
    // while a completed status or a value under the threshold hides it with a fade.
    FadingAnimatedVisibility(
        visible = !amlStatus.value.isComplete && amlStatus.value.isPortfolioValueOverThreshold
    ) {
        // The caller's modifier gets its 16 dp vertical padding here, so it styles the button
        // rather than the visibility wrapper.
        AmlActionButton(
            modifier = modifier.padding(vertical = 16.dp),
            onClick = OpenAmlWebAction(
                analyticsViewModel,
                context,
                accountId,
                amlStatus
            ),
            buttonStyle = buttonStyle
        )
    }
}

/**
 * buttonStyle is passed to FinancesPromptContent as its formState.
 */
@Composable
fun AmlActionButton(
    modifier: Modifier = Modifier,
    buttonStyle: ButtonStyle,
    onClick: () -> Unit
) {
    // No click handler is given to the card itself, so onClick reaches only the content's
    // onNextClick.
    ClickableCard(modifier = modifier.fillMaxWidth()) {
        FinancesPromptContent(formState = buttonStyle, onNextClick = onClick)
    }
}
