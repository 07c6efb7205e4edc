/*
 * Declares an empty marker interface for events a screen's view sends.
 */
package app.presentation.core

interface ViewEvent
