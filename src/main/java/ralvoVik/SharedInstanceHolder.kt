/*
 * Declares a single shared ViewEvent instance that carries no data of its own.
 */
package ralvoVik

import app.presentation.core.ViewEvent

object SharedInstanceHolder : ViewEvent
