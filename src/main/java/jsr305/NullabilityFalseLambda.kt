package jsr305

/**
 * Shared predicate that answers false for every non-null argument.
 */
object NullabilityFalseLambda : Function1<Any, Boolean> {

    override fun invoke(p1: Any) = false
}
