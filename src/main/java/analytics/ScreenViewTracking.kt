package analytics

import androidx.compose.runtime.Composable
import app.analytics.trackApplicationStep

/**
 * Reports one screen view when the screen is created: [screenName] is the application step, and
 * the screen is named by [name], else [screenClass], else [screenName].
 */
@Composable
fun TrackScreenView(
    screenName: String,
    screenClass: String = "",
    accountType: String = "",
    tag: String = "",
    name: String = ""
) {
    trackApplicationStep(
        applicationStep = screenName,
        screenName = name.ifEmpty { screenClass.ifEmpty { screenName } },
        eventCategory = tag,
        accountType = accountType
    )
}
