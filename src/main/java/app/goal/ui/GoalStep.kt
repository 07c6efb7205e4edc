/*
 * Renders one goal-setup step: an optional title, then an input widget chosen by the step's id.
 * Each widget gets the step's current input value and, where it needs them, the picker options.
 * Every change is reported upward as a value and a validity flag, with validity taken from
 * step.isValidInput. An id that is not listed shows only the title.
 */
package app.goal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.goals.targetamount.GoalTargetAmountContent
import app.dropdown.DropdownMenuBox
import app.goal.ui.GoalName
import app.goal.ui.TargetDateField
import app.goal.ui.TypeSelectionList
import app.core.isSelectedCurrency
import goalstep.GoalStep
import money.Currencies
import goalsteps.isValidInput
import com.bralatro.mobile.android.invest.R
import kotlin.text.isNotBlank

@Composable
fun GoalStep(
    modifier: Modifier = Modifier,
    step: GoalStep,
    valueChanged: (String, Boolean) -> Unit
) {
    // Child lambdas call through this state, so they always reach the latest valueChanged even if
    // a child keeps the first lambda it received.
    val currentValueChanged by rememberUpdatedState(valueChanged)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (step.title.isNotBlank()) {
            Text(
                text = step.title,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.subtitle1
            )
        }

        val input = step.input
        // An unknown id falls to else and adds no widget.
        when (step.id) {
            "setGoalName" -> {
                // step.inputMaxLength may be null, and then GoalName applies no limit and shows no
                // counter.
                GoalName(
                    modifier = Modifier.fillMaxWidth(),
                    goalName = input.value,
                    maxLength = step.inputMaxLength,
                    nameChanged = { currentValueChanged(it, step.isValidInput(it)) }
                )
            }

            "setGoalType" -> {
                TypeSelectionList(
                    types = step.pickerOptions,
                    selected = input.value,
                    onTypeSelected = { currentValueChanged(it, step.isValidInput(it)) }
                )
            }

            "setGoalAmount" -> {
                // When the input has no currency code, or the isSelectedCurrency call yields null,
                // Currencies.DEFAULT is used instead.
                val currency = input.currencyCode?.let { isSelectedCurrency(it) } ?: Currencies.DEFAULT
                // A value counts as valid only if both the step's check and the amount widget's
                // own flag are true.
                GoalTargetAmountContent(
                    amount = input.value,
                    currency = currency,
                    amountChanged = { value, isValid -> currentValueChanged(value, step.isValidInput(value) && isValid) }
                )
            }

            "changeGoalTargetDate" -> {
                TargetDateField(
                    modifier = Modifier.fillMaxWidth(),
                    targetDate = input.value,
                    dateChanged = { currentValueChanged(it, step.isValidInput(it)) }
                )
            }

            "setGoalTimeline" -> {
                // If input.value matches no option, selectedIndex is -1. A selected label is
                // mapped back to its option's value, and an empty string is sent when no label
                // matches.
                DropdownMenuBox(
                    items = step.pickerOptions.map { it.label },
                    hint = R.string.goal_step_set_timeline_hint,
                    selectedIndex = step.pickerOptions.indexOfFirst { it.value == input.value },
                    onSelected = { str ->
                        currentValueChanged(step.pickerOptions.firstOrNull { it.label == str }?.value.orEmpty(), step.isValidInput(str))
                    }
                )
            }

            else -> Unit
        }
    }
}
