/*
 * Returns block's result when predicate holds on the receiver; otherwise returns the receiver.
 */
package presentation.util

fun <T> T.updateIf(predicate: T.() -> Boolean, block: T.() -> T): T = if (predicate()) block() else this
