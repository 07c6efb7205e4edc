package concurrency

/**
 * A function that transforms an element of type P into an element of type R.
 */
fun interface ValueMapper<P, R> : (P) -> R
