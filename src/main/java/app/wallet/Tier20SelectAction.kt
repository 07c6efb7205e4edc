/*
 * No-argument callback that starts the given activity-result launcher with PlanId.TIER20 as its
 * input; the result comes back through the launcher's registered callback.
 */
package app.wallet

import androidx.activity.compose.ManagedActivityResultLauncher
import link.Link as Link2
import session.PlanId

class Tier20SelectAction(private val onTierSelected: ManagedActivityResultLauncher<PlanId, Link2>) : () -> Unit {
    override fun invoke() {
        val onTierSelected = this.onTierSelected
        onTierSelected.launch(PlanId.TIER20)
    }
}
