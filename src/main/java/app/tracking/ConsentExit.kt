/*
 * One-shot effects that end the flow after all consent is accepted.
 */
package app.tracking

import app.presentation.core.ViewEffect

sealed interface ConsentExit : ViewEffect {
    object Completed : ConsentExit
    object Cancelled : ConsentExit
}
