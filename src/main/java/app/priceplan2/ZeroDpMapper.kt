package app.priceplan2

import p2.e_2

/**
 * Tells whether the given offset is zero.
 */
internal object ZeroDpMapper : (e_2) -> Boolean {
    /**
     * Exact comparison with 0f, so any tiny nonzero offset returns false.
     */
    override fun invoke(param: e_2) = e_2.a(param.b, 0f)
}
