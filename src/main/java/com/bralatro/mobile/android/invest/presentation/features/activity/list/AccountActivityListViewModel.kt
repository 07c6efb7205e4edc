/*
 * Supplies a paged activity list for one account and rebuilds it whenever the account id or the
 * selected filter changes. combine joins the two state flows through AccountFilterPairCoroutine.
 * flatMapLatest passes each result to PagerFlatMapCoroutine and cancels the flow built for the
 * previous value. cachedIn then keeps the loaded pages within viewModelScope. Each event is
 * handled by a helper coroutine launched in that scope.
 */
package com.bralatro.mobile.android.invest.presentation.features.activity.list

import accountactivity.ui.AccountFilterPairCoroutine
import accountactivity.ui.ActivityListViewEvent
import accountactivity.ui.HandleEventsCoroutine
import accountactivity.ui.HandleEventsLambda
import accountactivity.ui.PagerFlatMapCoroutine
import accountactivity.ui.PagerResultFlow
import activity.Filter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import app.activity2.ActivityRepository

class AccountActivityListViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: ActivityRepository
) : BaseViewModel() {

    /**
     * requireNotNull throws at construction if the saved state has no "account_id" entry.
     */
    val accountIdState = MutableStateFlow(requireNotNull(savedStateHandle.get<String>("account_id")))
    /**
     * Both Filter fields start out null.
     */
    val filterSelectionState: MutableStateFlow<Filter> = MutableStateFlow(Filter(null, null))

    val activities = combine(
        accountIdState,
        filterSelectionState,
        AccountFilterPairCoroutine()
    )
        .flatMapLatest(
            PagerFlatMapCoroutine(this)
        )
        .cachedIn(viewModelScope)
        .let { PagerResultFlow(it) }

    override fun createInitialState(): ViewState = ViewState.Loading

    override fun onEvent(event: ViewEvent) {
        // The cast throws ClassCastException for any event that is not an ActivityListViewEvent.
        when (event as ActivityListViewEvent) {
            is ActivityListViewEvent.AccountChanged -> {
                viewModelScope.launch { HandleEventsCoroutine(this@AccountActivityListViewModel, event) }
            }

            is ActivityListViewEvent.ApplyFilterViewEvent -> {
                viewModelScope.launch { HandleEventsLambda(this@AccountActivityListViewModel, event)() }
            }
        }
    }
}
