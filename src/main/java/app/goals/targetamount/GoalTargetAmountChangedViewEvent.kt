/*
 * Event sending typed target amount text, with its currency, to the view model.
 */
package app.goals.targetamount

import app.presentation.core.ViewEvent
import java.util.Currency

data class GoalTargetAmountChangedViewEvent(
    val targetAmount: String,
    val targetAmountCurrency: Currency
) : ViewEvent
