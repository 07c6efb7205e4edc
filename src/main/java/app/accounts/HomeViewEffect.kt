package app.accounts

import app.presentation.core.ViewEffect

/** One-off effects of the home screen. */
sealed interface HomeViewEffect : ViewEffect {
    object AccountClosedAction : HomeViewEffect
    object ErrorStateAction : HomeViewEffect
}
