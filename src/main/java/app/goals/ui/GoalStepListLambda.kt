/*
 * Passes the caller's modifier, state and event callback straight to ProgressSection, adding
 * nothing of its own.
 */
package app.goals.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.goals.GoalEvent
import app.goals.ui.GoalViewState as GoalStepState
import com.bralatro.mobile.android.invest.presentation.features.goals.ProgressSection

@Composable
fun GoalStepListLambda(
    modifier: Modifier,
    stepState: GoalStepState,
    onAction: (GoalEvent) -> Unit
) {
    ProgressSection(modifier, stepState, onAction)
}
