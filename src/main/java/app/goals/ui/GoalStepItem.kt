/*
 * Lays out one step of the goal flow as a full-size column: the step's input view at the top, a
 * flexible gap, then the primary button at the bottom. Input changes go to InputChangedHandler
 * with this step's index. The button goes to NextAction. Both forward events to onAction.
 */
package app.goals.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.goal.ui.GoalStep as GoalStepView
import modifiers.screenInsetsPadding as withScreenInsets
import com.bralatro.mobile.android.invest.presentation.features.goals.GoalEvent
import app.goals.ui.GoalViewState as GoalStepState
import com.bralatro.mobile.android.invest.presentation.features.goals.InputChangedHandler
import com.bralatro.mobile.android.invest.presentation.features.goals.NextAction
import com.bralatro.mobile.android.invest.presentation.features.goals.StepContent

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AnimatedContentScope.GoalStepItem(
    index: Int,
    stepState: GoalStepState,
    onAction: (GoalEvent) -> Unit
) {
    // Inset-aware modifiers later in this chain, and content inside the column, treat the bottom
    // 56dp of window inset as already taken.
    Column(
        modifier = Modifier
            .consumeWindowInsets(PaddingValues(bottom = 56.dp))
            .withScreenInsets()
            .fillMaxSize()
    ) {
        // The step is read from the index passed in, not from stepState.stepIndex. Each page drawn
        // by the surrounding animated content therefore keeps showing its own step while stepIndex
        // moves on.
        val step = stepState.allSteps[index]

        // Padding is 16dp horizontally and 24dp vertically.
        GoalStepView(
            modifier = Modifier.fillMaxWidth().padding(16.dp, 24.dp),
            step = step,
            valueChanged = InputChangedHandler(index, stepState, onAction)
        )
        // The weighted spacer takes all leftover height, which pushes the button to the bottom of
        // the column.
        Spacer(modifier = Modifier.weight(1f))
        // remember keyed on onAction keeps one NextAction instance until the callback changes. The
        // button is enabled only while the step's value can be submitted.
        StepContent(
            modifier = Modifier.fillMaxWidth(),
            text = step.primaryButtonTitle,
            onClick = remember(onAction) { NextAction(onAction) },
            enabled = step.canSubmitValue
        )
    }
}
