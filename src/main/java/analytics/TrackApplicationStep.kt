package analytics

import androidx.compose.runtime.Composable

/** Reports the application step [name] of the [tag] journey once, with [extra] parameters. */
@Composable
fun trackApplicationStep(category: String, tag: String, name: String, extra: Map<String, String> = emptyMap()) =
    app.analytics.trackApplicationStep(
        applicationStep = name,
        screenName = name,
        eventCategory = category,
        eventSubcategory = tag,
        params = extra
    )

/** Reports a visit to [currentPage] of the [tag] feature once. */
@Composable
fun trackApplicationStep(currentPage: String, tag: String) =
    app.analytics.trackApplicationStep(applicationStep = currentPage, screenName = currentPage, eventCategory = tag)
