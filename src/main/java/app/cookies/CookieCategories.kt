/*
 * Defines the four default cookie categories, of which only the strictly necessary one starts
 * consented. It also recognises that category by comparing its id text.
 */
package app.cookies

import app.tracking2.TrackingPreferences
import com.bralatro.mobile.android.invest.R

object CookieCategories {

/**
 * Only the first entry defaults to consented = true; the other three start false.
 */
val categories = listOf(
    TrackingPreferences(
        nameId = R.string.strictly_necessary_cookies,
        consented = true,
        id = "strictly necessary cookies"
    ),
    TrackingPreferences(
        nameId = R.string.performance_tracking_cookies,
        consented = false,
        id = "performance cookies"
    ),
    TrackingPreferences(
        nameId = R.string.functional_tracking_cookies,
        consented = false,
        id = "functional cookies"
    ),
    TrackingPreferences(
        nameId = R.string.targeting_tracking_cookies,
        consented = false,
        id = "targeting cookies"
    )
)

fun isStrictlyNecessary(preference: TrackingPreferences) = preference.isStrictlyNecessary()
}

/**
 * Matches on the exact id text, so changing the first category's id string would make this return
 * false for it.
 */
fun TrackingPreferences.isStrictlyNecessary() = id == "strictly necessary cookies"
