/*
 * Triggers a reload by emitting on the refresh flow that fetchAssetWidgetsCoroutine watches.
 */
package nortefen

import com.bralatro.mobile.android.invest.presentation.features.assetdetails.nortefen.AssetWidgetsViewModel

internal suspend fun AssetWidgetsViewModel.handleEventsCoroutine() {
    refreshFlow.emit(Unit)
}
