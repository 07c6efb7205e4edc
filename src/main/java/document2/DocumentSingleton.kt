/*
 * Declares one stateless view event object that carries no data.
 */
package document2

import app.presentation.core.ViewEvent

object DocumentSingleton : ViewEvent
