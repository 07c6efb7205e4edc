/*
 * Predicate that accepts strings with at least one non-whitespace character.
 */
package velvato

object IsNotBlankFilter : (String) -> Boolean {

    override fun invoke(s: String): Boolean = s.isNotBlank()
}
