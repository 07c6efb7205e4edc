/*
 * Tests whether a string begins with the prefix, ignoring case; an empty prefix matches
 * everything.
 */
package evtalia.newmessage

class CaseInsensitiveStartsWithPredicate(val prefix: String) : (String) -> Boolean {
   override fun invoke(p1: String): Boolean {
      return p1.startsWith(prefix, true)
   }
}
