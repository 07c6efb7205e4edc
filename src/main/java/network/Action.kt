/*
 * A task with no arguments that is run by calling it.
 */
package network

internal fun interface Action {
    operator fun invoke()
}
