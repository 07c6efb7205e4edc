/*
 * Navigation event carrying caller-supplied parameters. Only params is required; the name defaults
 * to Generic_Event.
 */
package analytics.event

import com.mparticle.MParticle.EventType

data class GenericEvent(
    override val params: Map<String, String>,
    override val name: String = "Generic_Event",
    override val type: EventType = EventType.Navigation
) : AnalyticsEvent
