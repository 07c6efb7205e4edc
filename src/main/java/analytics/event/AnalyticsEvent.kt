/*
 * Contract for analytics events: mParticle event type, string parameters, and name.
 */
package analytics.event

import com.mparticle.MParticle.EventType

interface AnalyticsEvent {
    val type: EventType
    val params: Map<String, String>
    val name: String
}
