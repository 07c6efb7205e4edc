package effects

import app.presentation.core.ViewEffect

/** Saving or unsubscribing marketing preferences failed; the screen tells the user. */
object SaveMarketingPreferencesError : ViewEffect
