/*
 * Three payload-free singleton events, each usable as a ViewEffect.
 */
package app.accounts

import app.presentation.core.ViewEffect

/**
 * Home ui events
 */
sealed class HomeUiEvent : ViewEffect {
    object ReloadEvent : HomeUiEvent()
    object RetryEvent : HomeUiEvent()
    object DismissEvent : HomeUiEvent()
}
