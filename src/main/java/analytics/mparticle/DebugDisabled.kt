/*
 * Supplier that always answers false, so SDK logging resolves to NONE.
 */
package analytics.mparticle

object DebugDisabled : () -> Boolean {
    override fun invoke(): Boolean = false
}
