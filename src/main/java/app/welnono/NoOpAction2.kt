/*
 * Singleton no-argument action whose invoke has an empty body and returns at once.
 */
package app.welnono

object NoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
