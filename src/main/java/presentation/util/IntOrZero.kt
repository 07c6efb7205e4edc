/*
 * Turns a nullable Int into a plain Int, reading null as 0.
 */
package presentation.util

fun Int?.orZero(): Int = this ?: 0
