/*
 * Lists the events the manage tracking preferences screen sends to its view model. The objects
 * carry no data, while the two data classes carry a group id and its enabled flag.
 */
package com.bralatro.mobile.android.invest.presentation.features.tracking.manage

import app.presentation.core.ViewEvent

internal sealed interface ManageTrackingPreferencesEvent : ViewEvent {
    object ItemClickEvent : ManageTrackingPreferencesEvent
    data class PreferenceChanged(val groupId: String, val enabled: Boolean) : ManageTrackingPreferencesEvent
    /**
     * Unlike PreferenceChanged, which only updates local state, this event launches a submit of
     * the single group's new value.
     */
    data class SubmitChangedPreference(val groupId: String, val enabled: Boolean) : ManageTrackingPreferencesEvent
    object BackEvent : ManageTrackingPreferencesEvent
    object ReloadEvent : ManageTrackingPreferencesEvent
    object RetryEvent : ManageTrackingPreferencesEvent
}
