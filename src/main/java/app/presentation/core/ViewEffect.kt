/*
 * Declares an empty marker interface for a screen's one-off view effects.
 */
package app.presentation.core

interface ViewEffect
