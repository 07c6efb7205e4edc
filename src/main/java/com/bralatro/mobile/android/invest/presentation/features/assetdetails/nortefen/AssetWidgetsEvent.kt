/*
 * Events the asset widgets screen sends to its view model: dismiss one widget by name, or refresh.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails.nortefen

import app.presentation.core.ViewEvent

public sealed class AssetWidgetsEvent : ViewEvent {
    public data class DismissWidget(val widgetName: String) : AssetWidgetsEvent()

    public object Refresh : AssetWidgetsEvent()
}
