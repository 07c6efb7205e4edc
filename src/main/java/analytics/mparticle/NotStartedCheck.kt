/*
 * True while tracking is enabled but no SDK instance exists yet; setTrackingEnabled waits on it.
 */
package analytics.mparticle

import com.mparticle.MParticle

class NotStartedCheck(private val enabled: Boolean) : () -> Boolean {
    override fun invoke(): Boolean = enabled && MParticle.getInstance() == null
}
