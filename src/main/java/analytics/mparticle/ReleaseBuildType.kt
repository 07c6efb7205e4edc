/*
 * Supplier that always answers "release", which the tracker maps to the Production environment.
 */
package analytics.mparticle

object ReleaseBuildType : () -> String {
    override fun invoke(): String = "release"
}
