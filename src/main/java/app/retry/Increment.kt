/*
 * Function that adds one; at Int.MAX_VALUE the result wraps to Int.MIN_VALUE.
 */
package app.retry

val Increment: (Int) -> Int = { it + 1 }
