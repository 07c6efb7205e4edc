/*
 * A view event carrying whether a permission request was granted.
 */
package notifications

import app.presentation.core.ViewEvent

data class PermissionRequested(val granted: Boolean) : ViewEvent
