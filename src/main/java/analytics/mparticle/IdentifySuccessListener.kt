package analytics.mparticle

import analytics.event.SuccessfulLoginEvent
import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.TaskSuccessListener

/**
 * Once the user is linked to the person id, the successful login itself is logged.
 */
class IdentifySuccessListener(
    private val event: SuccessfulLoginEvent,
    private val tracker: MParticleTracker
) : TaskSuccessListener {
    override fun onSuccess(result: IdentityApiResult) {
        tracker.logEvent(event)
    }
}
