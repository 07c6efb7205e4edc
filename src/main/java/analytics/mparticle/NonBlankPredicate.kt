/*
 * Ignores the map and answers true only when the captured value is non-blank.
 */
package analytics.mparticle

class NonBlankPredicate(private val value: String?) : (Map<String, String>) -> Boolean {
    override fun invoke(map: Map<String, String>): Boolean = !value.isNullOrBlank()
}
