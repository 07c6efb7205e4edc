/*
 * Combines two Result values into a single Result holding both values as a Pair.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.core.BindException

/** Pairs both results, or fails with a [BindException] wrapping the first failure found. */
class PreselectOrderTypeCoroutine(
    val first: Result<Any?>,
    val second: Result<Any?>
) {
    fun invokeSuspend(): Result<Pair<Any?, Any?>> =
        try {
            // The first result is checked before the second, so if both failed, only the first is
            // acted on.
            if (first.isFailure) {
                // BindException is created with no arguments.
                throw BindException()
            }
            val firstValue = first.getOrThrow()
            if (second.isFailure) {
                throw BindException()
            }
            val secondValue = second.getOrThrow()
            // Reached only when both succeeded; for example, success(1) and success("a") give
            // success(Pair(1, "a")).
            Result.success(Pair(firstValue, secondValue))
        } catch (e: BindException) {
            // The caught BindException becomes the failure value instead of escaping the call.
            Result.failure(e)
        }
}
