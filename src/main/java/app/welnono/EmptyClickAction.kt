/*
 * Singleton no-argument click handler whose invoke has an empty body, so clicks have no effect.
 */
package app.welnono

object EmptyClickAction : () -> Unit {
    override fun invoke() {
    }
}
