/*
 * Screen event where the caller supplies name and parameters. Its type defaults to Other.
 */
package analytics.event

import com.mparticle.MParticle.EventType

data class ScreenEvent(
    override val params: Map<String, String>,
    override val name: String,
    override val type: EventType = EventType.Other
): AnalyticsEvent
