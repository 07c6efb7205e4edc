/*
 * Screen state for goal details: loading and error flags, an update-in-progress flag, the goal,
 * its type label, the account type and the computed progress.
 */
package goals.details.ui

import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.data.api.model.AccountGoal
import invest.account.AccountType

data class GoalDetailsViewState(
    val isLoading: Boolean,
    val errorState: GoalDetailsUiState?,
    val goalUpdateInProgress: Boolean,
    val goal: AccountGoal?,
    val goalTypeLabel: String,
    val accountType: AccountType?,
    val goalProgress: GoalProgressViewState?
) : ViewState {
    companion object {
        /**
         * Starting state with loading on and every nullable field null, so progress stays absent
         * until something sets goalProgress.
         */
        val DEFAULT = GoalDetailsViewState(
            isLoading = true,
            errorState = null,
            goalUpdateInProgress = false,
            goal = null,
            goalTypeLabel = "",
            accountType = null,
            goalProgress = null
        )
    }
}
