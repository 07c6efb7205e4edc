/*
 * Draws the goal flow's top bar, titled with the current step's title, whose back navigation sends
 * a previous-step action through onAction.
 */
package app.goals.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.components.AppTopBar
import com.bralatro.mobile.android.invest.presentation.features.goals.GoalEvent
import app.goals.ui.GoalViewState as GoalStepState
import com.bralatro.mobile.android.invest.presentation.features.goals.PreviousAction
import androidx.compose.material3.TopAppBarScrollBehavior

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun GoalStepButtonLambda(
    stepState: GoalStepState,
    onAction: (GoalEvent) -> Unit,
    scrollBehavior: TopAppBarScrollBehavior
) {
    // stepIndex must be a valid index into allSteps, or the lookup throws. remember(onAction)
    // keeps one PreviousAction until the callback changes.
    AppTopBar(
        title = stepState.allSteps[stepState.stepIndex].title,
        onNavigationClick = remember(onAction) { PreviousAction(onAction) },
        scrollBehavior = scrollBehavior,
    )
}
