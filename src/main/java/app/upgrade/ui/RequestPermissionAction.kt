package app.upgrade.ui

import com.google.accompanist.permissions.PermissionState

internal class RequestPermissionAction(
    private val permissionState: PermissionState,
) : () -> Unit {
    /**
     * The outcome is not returned here, because launchPermissionRequest returns nothing.
     */
    override fun invoke() {
        permissionState.launchPermissionRequest()
    }
}
