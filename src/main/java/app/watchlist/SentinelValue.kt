/*
 * A stateless view effect, emitted each time the price plan changes.
 */
package app.watchlist

import app.presentation.core.ViewEffect

object SentinelValue : ViewEffect
