/*
 * Groups the privacy and app-tracking policies with the list of tracking preferences.
 */
package app.tracking2

import com.bralatro.mobile.android.invest.data.api.model.Policy

data class Tracking(
    val privacyPolicy: Policy,
    val appTrackingPolicy: Policy,
    val preferences: List<TrackingPreferences>,
)
