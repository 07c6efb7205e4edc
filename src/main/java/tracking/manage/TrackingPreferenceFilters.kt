package tracking.manage

import app.cookies.CookieCategories
import app.tracking2.TrackingPreferences

/**
 * Filters tracking preferences that are strictly necessary
 */
fun ManageTrackingPreferencesViewState.filterEnabled(): List<TrackingPreferences> =
    trackingPreferences.filter(CookieCategories::isStrictlyNecessary)

/**
 * Filters tracking preferences that are not strictly necessary
 */
fun ManageTrackingPreferencesViewState.filterDisabled(): List<TrackingPreferences> =
    trackingPreferences.filter { CookieCategories.isStrictlyNecessary(it).not() }
