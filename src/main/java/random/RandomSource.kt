/*
 * Draws from the current thread's ThreadLocalRandom; nextBoundedInt returns a value from 0 up to,
 * but excluding, 2147418112.
 */
package random

import platform.BaseRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomSource : BaseRandom() {
    override fun nextBoundedInt(): Int {
      return ThreadLocalRandom.current().nextInt(0, 2147418112)
    }

    override fun randomImpl(): Random {
      return ThreadLocalRandom.current()
    }
  }
