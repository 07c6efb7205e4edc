/*
 * Passes the provider's connected value through unchanged as networkState.
 */
package com.bralatro.mobile.android.invest.presentation.navigation

import androidx.lifecycle.ViewModel
import presentation.util.NetworkStateProvider

class NetworkDetectionViewModel(
    networkStateProvider: NetworkStateProvider
) : ViewModel() {
    val networkState = networkStateProvider.connected
}
