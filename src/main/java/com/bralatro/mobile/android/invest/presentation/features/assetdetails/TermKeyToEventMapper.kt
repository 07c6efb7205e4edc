/*
 * Wraps a term key into a TermDefinition event and passes it to onEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

@Suppress("UNUSED")
class TermKeyToEventMapper(
    val onEvent: (AssetDetailsEvent) -> Unit
) : Function1<String, Unit> {
    override fun invoke(termKey: String) =
        onEvent(AssetDetailsEvent.TermDefinition(termKey))
}
