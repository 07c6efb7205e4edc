/*
 * Singleton no-op callback that can be passed wherever a () -> Unit is expected.
 */
package ralvoVik

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
