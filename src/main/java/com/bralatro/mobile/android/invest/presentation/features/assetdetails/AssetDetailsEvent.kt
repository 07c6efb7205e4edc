package com.bralatro.mobile.android.invest.presentation.features.assetdetails

/**
 * ManagerBio and TermDefinition carry data; the object cases carry none.
 */
sealed class AssetDetailsEvent {
    object EventCaseB : AssetDetailsEvent()
    object EventCaseC : AssetDetailsEvent()
    object EventCaseD : AssetDetailsEvent()
    object EventCaseE : AssetDetailsEvent()
    data class ManagerBio(val name: String, val biography: String) : AssetDetailsEvent()
    data class TermDefinition(val termKey: String) : AssetDetailsEvent()

}
