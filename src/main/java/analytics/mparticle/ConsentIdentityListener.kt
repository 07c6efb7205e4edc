/*
 * Applies a held consent state to the first user identified after registration, then unregisters
 * itself so later identity changes keep their consent.
 */
package analytics.mparticle

import com.mparticle.MParticle
import com.mparticle.consent.ConsentState
import com.mparticle.identity.IdentityStateListener
import com.mparticle.identity.MParticleUser

class ConsentIdentityListener(private val consentState: ConsentState) : IdentityStateListener {
    override fun onUserIdentified(currentUser: MParticleUser, previousUser: MParticleUser?) {
        MParticle.getInstance()?.Identity()?.removeIdentityStateListener(this)
        currentUser.setConsentState(consentState)
    }
}
