/*
 * Wraps a manager's name and biography text into a ManagerBio event and passes it to onEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

@Suppress("UNUSED")
class ManagerBioToEventMapper(
    val onEvent: (AssetDetailsEvent) -> Unit
) : Function2<String, String, Unit> {
    override fun invoke(name: String, details: String) =
        onEvent(AssetDetailsEvent.ManagerBio(name, details))
}
