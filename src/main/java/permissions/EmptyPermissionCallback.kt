/*
 * A data-free singleton that can be passed wherever a ViewState is expected.
 */
package permissions

import app.presentation.core.ViewState

object EmptyPermissionCallback : ViewState
