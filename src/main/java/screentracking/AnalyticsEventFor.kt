package screentracking

import androidx.compose.runtime.Composable
import app.analytics.trackApplicationStep

/** The screens the plan flow reports as the user passes them. */
enum class EventTrail {
    CURRENT_PLAN;

    override fun toString(): String = name.lowercase()
}

/** Reports that the screen [step] was shown. */
@Composable
fun AnalyticsEventFor(step: String) = trackApplicationStep(applicationStep = step)
