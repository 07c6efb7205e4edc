/*
 * A function object that removes one leading minus sign from text and leaves any other text
 * unchanged.
 */
package presentation.util

internal object HyphenStripper : (String) -> String {
    override fun invoke(text: String): String = text.removePrefix("-")
}
