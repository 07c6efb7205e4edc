/*
 * Singleton Boolean callback that discards the value it receives and does nothing else.
 */
package app.welnono

object IgnoreBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
