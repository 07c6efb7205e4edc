/*
 * An event asking for the definition of one term, identified by its key.
 */
package termdefinition

import app.presentation.core.ViewEvent

data class LoadTermDefinitionViewEvent(val termKey: String) : ViewEvent
