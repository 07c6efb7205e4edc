package concurrency

/**
 * A supplier that produces a value on demand.
 */
fun interface LazySupplier<T> : () -> T
