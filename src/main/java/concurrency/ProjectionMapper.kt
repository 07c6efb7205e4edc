package concurrency

/** A mapper function that transforms an input element into an output element. */
fun interface ProjectionMapper<P, R> : (P) -> R
