/*
 * Hands the goal screen state and event handler unchanged to ErrorContent.
 */
package app.goals.ui

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.goals.ErrorContent
import com.bralatro.mobile.android.invest.presentation.features.goals.GoalEvent
import app.goals.ui.GoalViewState as GoalStepState

@Composable
fun GoalStepScreenLambda(
    goalStepScreenState: GoalStepState,
    goalScreenEventHandler: (GoalEvent) -> Unit
) {
    ErrorContent(goalStepScreenState, goalScreenEventHandler)
}
