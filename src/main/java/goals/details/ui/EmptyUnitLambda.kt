/*
 * A shared no-argument callback that does nothing, used to fill unused action slots.
 */
package goals.details.ui

object EmptyUnitLambda: () -> Unit {
    override fun invoke() {}
}
