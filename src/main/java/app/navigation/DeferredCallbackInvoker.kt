/*
 * Stores a callback together with its arguments so that it can run later with no parameters,
 * passing the DiscoverState's name and the animate flag.
 */
package app.navigation

class DeferredCallbackInvoker(
    private val callback: (String, Boolean) -> Unit,
    private val discoverState: DiscoverState,
    private val animate: Boolean,
) : () -> Unit {
    override fun invoke() {
        callback(discoverState.name, animate)
    }
}
