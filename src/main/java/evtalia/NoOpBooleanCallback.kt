/*
 * A Boolean callback that ignores its value and does nothing when invoked.
 */
package evtalia

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
