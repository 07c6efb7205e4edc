/*
 * Draws ProgressSection filling its space, inset by the padding values the caller supplies.
 */
package app.goals.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.goals.GoalEvent
import app.goals.ui.GoalViewState as GoalStepState
import com.bralatro.mobile.android.invest.presentation.features.goals.ProgressSection

@Composable
fun GoalStepPaddedLambda(
    paddings: PaddingValues,
    goalStepState: GoalStepState,
    onAction: (GoalEvent) -> Unit
) {
    // fillMaxSize comes before padding, so the section gets the full area minus the paddings.
    ProgressSection(Modifier.fillMaxSize().padding(paddings), goalStepState, onAction)
}
