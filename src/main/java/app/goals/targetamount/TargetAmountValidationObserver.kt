/*
 * Combines the view model's latest non-null target and input, validates each pair and writes the
 * result back as view state after a 300 ms debounce. The change side effect is sent inside
 * validation, so it fires for every combined pair, not only for debounced ones.
 */
package app.goals.targetamount

import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.goals.widget.targetamount.GoalTargetAmountViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import money.Money
import presentation.util.AmountFormatter

class TargetAmountValidationObserver(
    private val viewModel: GoalTargetAmountViewModel,
) {

    private fun validate(
        target: Money,
        userInput: Money,
    ): Pair<String, Boolean> {
        val maxAmount = userInput.takeIf { it.isPositive() }?.amount ?: ""
        // Input must be strictly above the target or exactly zero; with a target of 500, input 500
        // is an error while 0 or 501 pass.
        val isValid = userInput.compareAmount(target) > 0 || userInput.isZero()

        val (message, isOverTarget) = if (isValid) {
            viewModel.stringProvider.format(
                R.string.goal_account_valuation,
                AmountFormatter.format(target, 2)
            ) to true
        } else {
            viewModel.stringProvider.format(
                R.string.goal_target_amount_value_error,
                AmountFormatter.format(target, 2)
            ) to false
        }

        viewModel.setEffect { GoalTargetAmountChangedSideEffect(maxAmount, isOverTarget) }

        // Inverts the flag so the pair reads message to isError.
        return message to !isOverTarget
    }

    suspend fun observe() {
        val validationFlow = viewModel.targetState.filterNotNull()
            .combine(viewModel.inputState.filterNotNull(), ::validate)
            .debounce(300L)

        validationFlow.collect { (message, isError) ->
            viewModel.setState { GoalTargetAmountViewState(message, isError) }
        }
    }

}
