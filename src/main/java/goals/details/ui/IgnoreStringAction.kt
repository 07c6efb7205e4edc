/*
 * A string callback that ignores its argument; the content preview passes it.
 */
package goals.details.ui

object IgnoreStringAction : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
