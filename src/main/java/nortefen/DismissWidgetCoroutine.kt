/*
 * Passes the widget id to the settings repository's dismissWidget and suspends until it returns.
 */
package nortefen

import com.bralatro.mobile.android.invest.presentation.features.assetdetails.nortefen.AssetWidgetsViewModel

internal suspend fun AssetWidgetsViewModel.dismissWidgetCoroutine(widgetId: String) {
    uiSettingsRepository.dismissWidget(widgetId)
}
