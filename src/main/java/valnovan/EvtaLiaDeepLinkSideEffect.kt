/*
 * Carries a single deep link as a view effect for the screen to act on.
 */
package valnovan

import app.navigation.DeepLink
import app.presentation.core.ViewEffect

data class EvtaLiaDeepLinkViewSideEffect(
    val deepLink: DeepLink
) : ViewEffect
