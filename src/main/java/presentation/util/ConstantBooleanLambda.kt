/*
 * A (String) -> Boolean that ignores its input and always returns the value fixed at construction.
 */
package presentation.util

internal class ConstantBooleanLambda(private val value: Boolean) : (String) -> Boolean {
    override fun invoke(text: String): Boolean = value
}
