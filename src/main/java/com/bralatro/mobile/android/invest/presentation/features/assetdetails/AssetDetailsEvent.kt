/*
 * Lists the events the asset details screen can raise as a sealed hierarchy, so a when over
 * AssetDetailsEvent can be exhaustive. Singleton objects carry no data, while data classes carry
 * their payload to the handler.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.assetdetails.AssetDetailsTab
import trading.order.TradeDirection

sealed class AssetDetailsEvent {
    object EventCaseB : AssetDetailsEvent()
    object EventCaseC : AssetDetailsEvent()
    object EventCaseD : AssetDetailsEvent()
    object EventCaseE : AssetDetailsEvent()
    /**
     * Built by ManagerBioToEventMapper from its two string arguments.
     */
    data class ManagerBio(val name: String, val biography: String) : AssetDetailsEvent()
    data class TermDefinition(val termKey: String) : AssetDetailsEvent()
    /** The web page opened from the page (the tax form) was closed. */
    object PwaClosed : AssetDetailsEvent()
    data class ShowBottomSheet(val sheet: AssetDetailsBottomSheet) : AssetDetailsEvent()
    data class SelectTab(val tab: AssetDetailsTab) : AssetDetailsEvent()
    data class TradeClicked(val direction: TradeDirection) : AssetDetailsEvent()

}
