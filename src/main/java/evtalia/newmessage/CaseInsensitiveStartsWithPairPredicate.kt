/*
 * Matches a pair whose second string begins with the prefix, ignoring letter case.
 */
package evtalia.newmessage

class CaseInsensitiveStartsWithPairPredicate(val prefix: String) : (Pair<*, String>) -> Boolean {
   override fun invoke(p1: Pair<*, String>): Boolean {
      return p1.second.startsWith(prefix, true)
   }
}
