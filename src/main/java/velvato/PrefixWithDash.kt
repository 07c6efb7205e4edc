/*
 * Prepends " - " to text, so "cost" becomes " - cost".
 */
package velvato

object PrefixWithDash : (String) -> String {

    override fun invoke(s: String): String = " - $s"
}
