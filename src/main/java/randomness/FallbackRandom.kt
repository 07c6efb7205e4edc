/*
 * Each thread's first randomImpl call creates its generator through initialValue, and later calls
 * on that thread reuse it.
 */
package randomness

import platform.BaseRandom

/** Draws from one java.util.Random per thread. */
class FallbackRandom : BaseRandom() {
    private val implStorage = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    override fun randomImpl(): java.util.Random = implStorage.get()!!
}
