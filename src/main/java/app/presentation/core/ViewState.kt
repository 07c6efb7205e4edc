/*
 * A marker interface for screen states, with shared idle, loading and empty objects.
 */
package app.presentation.core

interface ViewState {
    object Idle : ViewState
    object Loading : ViewState
    object Empty : ViewState
}
