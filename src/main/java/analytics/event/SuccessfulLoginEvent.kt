/*
 * Login-success event with fixed category, action and label parameters.
 */
package analytics.event

import com.mparticle.MParticle.EventType

/**
 * env and personId are stored as fields but are not part of the default params map.
 */
data class SuccessfulLoginEvent(
    val env: String,
    val personId: String? = "",
    override val name: String = "Successful_Login",
    override val type: EventType = EventType.Navigation,
    override val params: Map<String, String> = mapOf(
        "event.category" to "login",
        "event.action" to "login",
        "event.label" to "successful"
    ),
) : AnalyticsEvent
