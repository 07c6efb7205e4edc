/*
 * A shared no-op callback: invoking it does nothing and returns Unit.
 */
package tracking.manage

internal object EmptyLambdaOne : () -> Unit {
    override fun invoke() = Unit
}
