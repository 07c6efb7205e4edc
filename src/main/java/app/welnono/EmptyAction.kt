/*
 * Shared no-op lambda for parameters that require a callback.
 */
package app.welnono

val EmptyAction: () -> Unit = {}
