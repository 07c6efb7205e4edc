package platform

import kotlin.random.Random
import randomness.FallbackRandom

/** Chooses the platform's random generator; subclasses pick one by SDK level. */
open class ImplementationFactory {
    open fun getImplementation(): Random = FallbackRandom()
}
