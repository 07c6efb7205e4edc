/*
 * Picks the Random implementation by the Android SDK level, which is read through reflection:
 * FallbackRandom below level 34 and RandomSource otherwise.
 */
package alrorel

import platform.ImplementationFactory
import random.RandomSource
import randomness.FallbackRandom
import kotlin.random.Random as RandomGenerator

class BuildVersionFactory : ImplementationFactory() {
    public override fun getImplementation(): RandomGenerator {
        // A null level, as happens off Android or when reflection fails, counts as 34 and picks
        // RandomSource; level 33, for example, picks FallbackRandom.
        return if ((SdkIntHolder.sdkInt ?: 34) < 34) {
            FallbackRandom()
        } else RandomSource()
    }

    object SdkIntHolder {
        // Android SDK level read by reflection; null when unavailable or not positive.
        @JvmField
        val sdkInt = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")[null] as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
