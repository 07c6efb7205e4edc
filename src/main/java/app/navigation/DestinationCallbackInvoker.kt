/*
 * Wraps a plan-upgrade launcher as a no-argument action that launches with a null PlanId, unlike
 * handleDestination, which passes TIER20 or TIER30.
 */
package app.navigation

import androidx.activity.compose.ManagedActivityResultLauncher
import link.Link
import session.PlanId

class DestinationCallbackInvoker(
    private val callback: ManagedActivityResultLauncher<PlanId?, Link>,
) : () -> Unit {
    override fun invoke() {
        callback.launch(null)
    }
}
