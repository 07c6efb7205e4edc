/*
 * Wraps an Accompanist PermissionState as a no-argument action that launches its permission
 * request, opting into the experimental API for the whole file.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.upgrade.ui

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

internal class RequestPermissionAction(
    private val permissionState: PermissionState,
) : () -> Unit {
    override fun invoke() {
        permissionState.launchPermissionRequest()
    }
}
