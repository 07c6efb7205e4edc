/*
 * App-open analytics event. Every property has a default, so it is normally built with no
 * arguments and sends fixed parameters.
 */
package analytics.event

import com.mparticle.MParticle.EventType

data class AppStartEvent(
    override val name: String = "App_Open",
    override val type: EventType = EventType.Navigation,
    override val params: Map<String, String> = mapOf(
        "event.category" to "app_state",
        "event.action" to "open",
        "event.label" to "app"
    ),
) : AnalyticsEvent
