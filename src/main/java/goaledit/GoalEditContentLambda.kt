/*
 * Lays out the goal-step edit screen as a column: the step's input on top, a flexible spacer, then
 * the bottom text field. Each callback is wrapped in remember and forwards events to onEdit. A
 * remembered enabled flag is shared between the input's change handler and the bottom field.
 */
package goaledit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import modifiers.screenContainer as screenContent
import goalsteps.isValidInput as isValid
import goalstep.GoalStep
import app.goal.ui.GoalStep as GoalStepComposable
import com.bralatro.mobile.android.invest.presentation.features.goals.edit.ActionHandler
import com.bralatro.mobile.android.invest.presentation.features.goals.edit.ClickHandler
import com.bralatro.mobile.android.invest.presentation.features.goals.edit.GoalEditAction
import com.bralatro.mobile.android.invest.presentation.features.goals.edit.GoalEditTextField
import com.bralatro.mobile.android.invest.presentation.features.goals.edit.TextChangeHandler

class GoalEditContentLambda(private val item: GoalStep,private val onEdit: (GoalEditAction) -> Unit) {
    @Composable
    operator fun invoke(paddings: PaddingValues) {
        // The modifier order applies the scaffold paddings first, then fills the screen, then
        // marks 56 dp of bottom inset as consumed for the children.
        Column(
            modifier = Modifier
                    .padding(paddings)
                    .fillMaxSize()
                    .consumeWindowInsets(PaddingValues(bottom = 56.dp))
                    .screenContent()
        ) {

            // Seeded once, from validating the step's current input value; after that it only
            // changes through this state object, not through a new item.
            val isEnabled = remember { mutableStateOf(item.isValid(item.input.value)) }

            GoalStepComposable(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
                step = item,
                valueChanged = remember(onEdit, isEnabled) { TextChangeHandler(isEnabled,onEdit) }
            )

            // Weight 1 takes all leftover height, which pushes the field below to the bottom of
            // the column.
            Spacer(modifier = Modifier.weight(1f))

            // Enabled reads isEnabled.value, so this call recomposes whenever that shared state
            // changes.
            GoalEditTextField(
                enabled = isEnabled.value,
                title = item.primaryButtonTitle,
                modifier = Modifier.fillMaxWidth(),
                onClick = remember(onEdit) { ClickHandler(onEdit) },
                hint = item.secondaryButtonTitle,
                onHintClick = remember(onEdit) { ActionHandler(onEdit) },
            )

        }
    }
}
