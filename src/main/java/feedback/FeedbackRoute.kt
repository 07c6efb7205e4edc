/*
 * Declares a single object that is used as a view effect.
 */
package feedback

import app.presentation.core.ViewEffect

object FeedbackRoute : ViewEffect
