/*
 * A shared singleton callback whose invoke does nothing.
 */
package app.welnono

object NoOpAction3 : () -> Unit {
    override fun invoke() {}
}
