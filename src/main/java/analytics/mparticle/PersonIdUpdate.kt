/*
 * Returns a new map with PersonID set to the captured id, replacing any existing entry.
 */
package analytics.mparticle

class PersonIdUpdate(private val personId: String) : (Map<String, String>) -> Map<String, String> {
    override fun invoke(map: Map<String, String>): Map<String, String> = map + ("PersonID" to personId)
}
