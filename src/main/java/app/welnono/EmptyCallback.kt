/*
 * Singleton no-argument callback that does nothing, for slots that require some handler.
 */
package app.welnono

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
