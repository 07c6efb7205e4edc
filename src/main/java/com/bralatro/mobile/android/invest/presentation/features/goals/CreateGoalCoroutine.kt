/*
 * Submits a new account goal from the values entered in the setup steps and reports the outcome
 * through goalConfirmationState, which moves from Loading to either Created or Error. Name, type,
 * amount and timeline are read from state, sent through goalsDataSource.createAccountGoal, and on
 * success the response's title, detail, image and CTA title fill the Created state.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals

import com.bralatro.mobile.android.invest.data.api.model.CreateAccountGoalRequest
import steps.findStep
import money.Money
import money.defaultCurrency

public suspend fun GoalViewModel.createGoal() {
    // Loading is set before any field is read, so the screen shows progress for the whole request.
    this.setState { copy(goalConfirmationState = GoalState.Loading) }
    val accountId = this.accountId
    val goalName = this.getFieldValue("setGoalName")
    val goalType = this.getFieldValue("setGoalType")
    // Amount steps without a currency count as not entered; a zero amount is sent instead
    val orZero = this.uiState.value.findStep("setGoalAmount")
        ?.takeIf { !it.input.currencyCode.isNullOrBlank() }
        ?.let { Money(it.input.value, it.input.currencyCode ?: "") }
        ?: Money("0", defaultCurrency)
    // A blank timeline is sent as null rather than as an empty string.
    val goalTimeline = this.getFieldValue("setGoalTimeline").ifBlank { null }
    val result = this.goalsDataSource.createAccountGoal(
        accountId,
        CreateAccountGoalRequest(goalName, orZero, goalType, goalTimeline)
    )
    // getOrThrow is reached only when isSuccess is true, so it returns the value instead of
    // throwing.
    if (result.isSuccess) {
        val createAccountGoalResponse = result.getOrThrow()
        this.setState {
            copy(
                goalConfirmationState = GoalState.Created(
                    title = createAccountGoalResponse.title,
                    message = createAccountGoalResponse.detail,
                    image = createAccountGoalResponse.image,
                    ctaTitle = createAccountGoalResponse.ctaTitle,
                )
            )
        }
    } else {
        // Any failure gives the same Error state, and the failure itself is dropped.
        this.setState { copy(goalConfirmationState = GoalState.Error) }
    }
}
