/*
 * A function object that returns its argument lowercased using invariant-locale rules.
 */
package app.orderticket

object LowerCaseMapper : (String) -> String {
    override fun invoke(p1: String) = p1.lowercase()
}
