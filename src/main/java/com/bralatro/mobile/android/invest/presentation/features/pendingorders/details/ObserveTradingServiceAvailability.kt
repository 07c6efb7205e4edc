package com.bralatro.mobile.android.invest.presentation.features.pendingorders.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import systemstatus.ServiceType.TRADING

internal fun PendingOrderDetailsViewModel.observeTradingServiceAvailability() {
    viewModelScope.launch {
        systemStatusRepository.statusFlow(TRADING)
            .observe { response -> setState { copy(isCancellationAvailable = response.getOrNull() ?: false) } }
    }
}
