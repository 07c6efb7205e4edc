package analytics

import androidx.compose.runtime.Composable
import app.analytics.trackApplicationStep

/** Logs the screen, by its step, once it is created. */
@Composable
fun TrackScreenView(applicationStep: String, tag: String, name: String) =
    trackApplicationStep(applicationStep, screenName = name, eventCategory = tag)
