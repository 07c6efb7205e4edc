/*
 * Runs the close-account flow. The initial state has two null fields and the reason list resolved
 * through stringProvider. Construction launches three independent coroutines in viewModelScope:
 * one watches the closed status, one the total valuation and one fetches the configuration. Events
 * then map to reducers, and continue and cancel both start a submission.
 */
package com.bralatro.mobile.android.invest.presentation.features.closeaccount

import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import androidx.lifecycle.viewModelScope
import presentation.closeaccount.CloseAccountViewState
import presentation.closeaccount.fetchConfigurationJob
import presentation.closeaccount.observeClosedStatusJob
import presentation.closeaccount.ReasonClearedState
import presentation.closeaccount.ReasonSelectedState
import presentation.closeaccount.RequestInProgressReducer
import presentation.closeaccount.SubmitCloseAccountJob
import presentation.closeaccount.TotalValuationObserver
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.config.ConfigurationRepository
import kotlinx.coroutines.launch
import session.AccessLevelRepository
import strings.StringProvider

class CloseAccountViewModel(
    val accountCloseRepository: AccessLevelRepository,
    val accountsRepository: AccountsRepository,
    val configurationRepository: ConfigurationRepository,
    val stringProvider: StringProvider
) : BaseViewModel<CloseAccountEvent, CloseAccountViewState, CloseAccountEffect>() {

    override fun createInitialState(): CloseAccountViewState {
        return CloseAccountViewState(
            null,
            null,
            reasons = listOf(
                stringProvider.getString(R.string.i_don_t_want_to_invest_anymore),
                stringProvider.getString(R.string.i_m_investing_with_another_provider),
                stringProvider.getString(R.string.i_need_to_use_my_funds_for_something_else),
                stringProvider.getString(R.string.i_don_t_like_the_service_cmc_invest_provides),
                stringProvider.getString(R.string.i_d_rather_not_say)
            )
        )
    }

    init {
        // Each job has its own launch, so one that suspends for a long time does not delay the
        // others; all are cancelled with viewModelScope.
        viewModelScope.launch { observeClosedStatusJob(this@CloseAccountViewModel) }
        viewModelScope.launch { TotalValuationObserver(this@CloseAccountViewModel).observe() }
        viewModelScope.launch { fetchConfigurationJob(this@CloseAccountViewModel) }
    }

    override fun onEvent(event: CloseAccountEvent) {
        when (event) {
            // OpenReasonSelectionEvent and CloseDialogEvent only change the reason state and start no job.
            CloseAccountEvent.OpenReasonSelectionEvent -> setState(ReasonSelectedState)
            CloseAccountEvent.CloseDialogEvent -> setState(ReasonClearedState)

            // Both events take the same path. The state is set to in-progress before the launch,
            // so the view switches before SubmitCloseAccountJob starts its work.
            CloseAccountEvent.ContinueEvent,
            CloseAccountEvent.CancelEvent -> {
                setState(RequestInProgressReducer)
                viewModelScope.launch { SubmitCloseAccountJob(this@CloseAccountViewModel).run() }
            }

            is CloseAccountEvent.ReasonSelectedEvent -> setState { copy(selectedReason = event.reason) }
        }
    }
}
