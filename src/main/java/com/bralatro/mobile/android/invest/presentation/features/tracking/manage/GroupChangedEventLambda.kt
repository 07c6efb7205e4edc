/*
 * Adapts a (groupId, enabled) toggle callback into a PreferenceChanged event, passing both values
 * to onEvent unchanged.
 */
package com.bralatro.mobile.android.invest.presentation.features.tracking.manage

internal class GroupChangedEventLambda(private val onEvent: (ManageTrackingPreferencesEvent) -> Unit) : (String, Boolean) -> Unit {

    override fun invoke(groupId: String, enabled: Boolean) =
        onEvent(ManageTrackingPreferencesEvent.PreferenceChanged(groupId, enabled))
}
