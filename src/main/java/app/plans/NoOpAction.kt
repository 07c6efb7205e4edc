/*
 * A callback that does nothing, shared as a single stateless INSTANCE.
 */
package app.plans

class NoOpAction : Function0<Unit> {
    public override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpAction()
    }

}
