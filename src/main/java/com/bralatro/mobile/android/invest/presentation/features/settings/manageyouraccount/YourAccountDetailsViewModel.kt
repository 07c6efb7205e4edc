/*
 * Shows account summaries. The state starts as Loading and is replaced on every emission of
 * summariesFlow: a success gives Data holding the summaries, and a failure gives Error.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.manageyouraccount

import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository as IAccountsRepository
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import kotlinx.coroutines.launch
import app.presentation.core.ViewEffect
import app.presentation.core.ViewEvent

class YourAccountDetailsViewModel(accountsRepository: IAccountsRepository) :
    BaseViewModel<ViewEvent, YourAccountDetailsViewState, ViewEffect>() {

    override fun createInitialState(): YourAccountDetailsViewState = YourAccountDetailsViewState.Loading

    init {
        viewModelScope.launch {
            // collect keeps running until viewModelScope is cancelled, so a later success after a
            // failure moves the state from Error back to Data.
            accountsRepository.summariesFlow.collect { result ->
                result
                    .onSuccess { summaries ->
                        setState {
                            YourAccountDetailsViewState.Data(summaries)
                        }
                    }
                    .onFailure {
                        setState {
                            YourAccountDetailsViewState.Error
                        }
                    }
            }
        }
    }
}
