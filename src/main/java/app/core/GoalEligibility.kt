package app.core

import com.bralatro.mobile.android.invest.data.api.model.AccountGoal
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Whether a goal's progress can be shown: there is a goal, with a target above zero. */
@OptIn(ExperimentalContracts::class)
fun isGoalEligible(goal: AccountGoal?): Boolean {
    contract { returns(true) implies (goal != null) }
    return goal != null && goal.targetAmount.amount.toBigDecimalOrNull()?.signum() == 1
}
