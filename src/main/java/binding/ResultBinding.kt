package binding

import com.bralatro.mobile.android.invest.core.BindException

/**
 * Unwraps results one after another; the first failure aborts with a BindException carrying its
 * cause.
 */
class ResultBinding {
    fun <T> bind(result: Result<T>): T = result.getOrElse { throw BindException(it) }
}
