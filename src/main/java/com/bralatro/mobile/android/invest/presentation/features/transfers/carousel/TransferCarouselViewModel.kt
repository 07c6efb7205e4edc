/*
 * Loads the user's tax status once when the view model is created and again after each
 * StartTransferEvent, each time in its own coroutine on viewModelScope.
 */
package com.bralatro.mobile.android.invest.presentation.features.transfers.carousel

import androidx.lifecycle.viewModelScope
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import app.userinfo.UserInfoRepository
import com.bralatro.mobile.android.invest.presentation.features.transfers.carousel.TransferCarouselBaseViewModel as BaseViewModel
import transfers.carousel.TransferCarouselStrings
import transfers.carousel.TransferCarouselViewState
import kotlinx.coroutines.launch

class TransferCarouselViewModel(
    internal val dataSource: TransferCarouselStrings,
    internal val tracker: UserInfoRepository
) : BaseViewModel() {

    init {
        viewModelScope.launch { LoadUserUsTaxStatusAction(this@TransferCarouselViewModel) }
    }

    override fun createInitialState() = TransferCarouselViewState.EMPTY

    override fun handleEvent(event: ViewEvent) {
        // Any other event type throws ClassCastException before the base handler or the reload
        // runs.
        event as StartTransferEvent
        super.handleEvent(event)
        viewModelScope.launch { LoadUserUsTaxStatusAction(this@TransferCarouselViewModel) }
    }
}
