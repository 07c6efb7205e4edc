/*
 * Declares the screen's view effects; only a no-op effect exists.
 */
package velvato

import app.presentation.core.ViewEffect

sealed interface DowngradePricePlanEffect : ViewEffect {
    object NoOpEffect : DowngradePricePlanEffect
}
