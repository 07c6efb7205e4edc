package app.navigation

import app.presentation.core.ViewEffect

/** A deep link the main screen hands to the accounts tab. */
data class ExternalNavigationEffect(val deepLink: DeepLink) : ViewEffect
