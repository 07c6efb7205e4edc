/*
 * Adapts a Boolean callback into a no-argument one that always passes true.
 */
package app.welnono

internal class TrueCallback(private val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = onResult(true)
}
