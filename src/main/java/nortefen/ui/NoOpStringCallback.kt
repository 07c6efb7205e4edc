/*
 * Provides a shared string callback that does nothing; PrileLinEntry uses it as its default
 * destination opener.
 */
package nortefen.ui

internal val NoOpStringCallback: (String) -> Unit = {}
