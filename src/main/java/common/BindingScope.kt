package common

import com.bralatro.mobile.android.invest.core.BindException

/**
 * Unwraps results one after another inside a try: the first failure is thrown as a
 * [BindException], which the caller turns back into a failed result.
 */
class BindingScope {
    fun <T> bind(result: Result<T>): T = result.getOrElse { throw BindException(it) }

    /** A plain value needs no unwrapping. */
    @JvmName("bindValue")
    fun <T> bind(value: T): T = value
}

/** The same binding, as the account selectors name it. */
typealias ResultBinder = BindingScope
