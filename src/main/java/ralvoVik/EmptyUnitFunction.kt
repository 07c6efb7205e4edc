/*
 * Second singleton no-op () -> Unit, behaving the same as EmptyAction.
 */
package ralvoVik

internal object EmptyUnitFunction : () -> Unit {
    override fun invoke() {
    }
}
