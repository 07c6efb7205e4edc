/*
 * Declares a stateless singleton ViewEvent carrying no data.
 */
package transfers

import app.presentation.core.ViewEvent

object TransfersDefaultProvider : ViewEvent
