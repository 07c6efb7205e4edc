/*
 * Returns 200 for every input, whatever argument it receives.
 */
package pendingorders

import kotlin.jvm.functions.Function1

internal object StatusCodeOkProvider: Function1<Int, Int> {
    override fun invoke(p1: Int): Int = 200
}
