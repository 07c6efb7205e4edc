/*
 * Effect giving an entered amount, flagged when over the account value.
 */
package app.goals.targetamount

import app.presentation.core.ViewEffect

data class GoalTargetAmountChangedSideEffect(
    val amount: String,
    val isOverAccountValue: Boolean
) : ViewEffect
