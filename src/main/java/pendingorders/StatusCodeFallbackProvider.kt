/*
 * Maps any integer input to the constant value 200.
 */
package pendingorders

import kotlin.jvm.functions.Function1

internal object StatusCodeFallbackProvider: Function1<Int, Int> {
    override fun invoke(p1: Int): Int = 200
}
