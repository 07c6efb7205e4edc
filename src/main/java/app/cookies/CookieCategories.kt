package app.cookies

import app.tracking2.TrackingPreferences
import com.bralatro.mobile.android.invest.R

/**
 * Only the strictly necessary entry sets hasExplanation.
 */
val categories = listOf(
    TrackingPreferences(
        nameResource = R.string.strictly_necessary_cookies,
        hasExplanation = true,
        id = "strictly necessary cookies"
    ),
    TrackingPreferences(
        nameResource = R.string.performance_tracking_cookies,
        hasExplanation = false,
        id = "performance cookies"
    ),
    TrackingPreferences(
        nameResource = R.string.functional_tracking_cookies,
        hasExplanation = false,
        id = "functional cookies"
    ),
    TrackingPreferences(
        nameResource = R.string.targeting_tracking_cookies,
        hasExplanation = false,
        id = "targeting cookies"
    )
)

/**
 * Compares ids as plain strings, so renaming the first entry's id in categories breaks this check.
 */
fun TrackingPreferences.isStrictlyNecessary() = id == "strictly necessary cookies"
