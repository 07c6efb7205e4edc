package ralvoVik

import androidx.compose.runtime.Composable

/** Reports the move-cash [step] of the [funnel] journey once, with [eventAttributes]. */
@Composable
internal fun trackCyreTixStep(flow: String, funnel: String, step: String, eventAttributes: Map<String, String> = emptyMap()) =
    app.analytics.trackApplicationStep(
        applicationStep = step,
        screenName = step,
        eventCategory = flow,
        eventSubcategory = funnel,
        params = eventAttributes
    )
