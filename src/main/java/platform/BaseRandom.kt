package platform

import kotlin.random.Random

/** A Random that draws its bits from a java.util.Random. */
abstract class BaseRandom : Random() {
    abstract fun randomImpl(): java.util.Random

    open fun nextBoundedInt(): Int = randomImpl().nextInt()

    override fun nextBits(bitCount: Int): Int = randomImpl().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)

}
