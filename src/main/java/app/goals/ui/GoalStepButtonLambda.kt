package app.goals.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.components.AppTopBar
import com.bralatro.mobile.android.invest.presentation.features.goals.GoalEvent
import com.bralatro.mobile.android.invest.presentation.features.goals.GoalStepState
import com.bralatro.mobile.android.invest.presentation.features.goals.PreviousAction
import androidx.compose.material3.ha_2

/**
 * Titles the top bar with the current step. currentStepIndex must be within allSteps or this
 * throws.
 */
@Composable
fun GoalStepButtonLambda(
    stepState: GoalStepState,
    onAction: (GoalEvent) -> Unit,
    scrollBehavior: ha_2
) {
    AppTopBar(
        title = stepState.allSteps[stepState.currentStepIndex].title,
        backButtonClick = remember(onAction) { PreviousAction(onAction) },
        scrollBehavior = scrollBehavior,
    )
}
