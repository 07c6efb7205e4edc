/*
 * Home screen view events: a refresh request and a dismissal.
 */
package app.accounts

import app.presentation.core.ViewEvent

sealed class HomeAction : ViewEvent {
    object Refresh : HomeAction()
    object Dismiss : HomeAction()
}
