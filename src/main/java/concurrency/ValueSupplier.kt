/*
 * Declares a functional interface that returns a T value when invoked.
 */
package concurrency

fun interface ValueSupplier<T> : () -> T
