package app.assetdetails.tabs

import com.bralatro.mobile.android.invest.presentation.features.assetdetails.tabs.AssetDetailsTabViewModel
import chart.ChartDate

// Publishes the requested tab together with the time of the request.
fun AssetDetailsTabViewModel.handle(event: TabEvent) {
    // The timestamp keeps a repeated request for the same tab unequal to the previous state.
    state.value = when (event) {
        is TabEvent.LoadTab -> Triple(event.tabId, event.isRefresh, ChartDate.now().millis)
    }
}
