/*
 * Adapts a no-argument click callback so that each call forwards ItemClickEvent to the given event
 * handler.
 */
package com.bralatro.mobile.android.invest.presentation.features.tracking.manage

internal class ClickEventLambda(private val onEvent: (ManageTrackingPreferencesEvent) -> Unit) : () -> Unit {
    override fun invoke() =
        onEvent(ManageTrackingPreferencesEvent.ItemClickEvent)
}
