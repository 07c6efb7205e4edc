/*
 * Wraps an accompanist PermissionState as a no-argument function, so invoking it launches that
 * permission's system request.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
class RequestPermissionAction(
    private val permissionState: PermissionState,
) : () -> Unit {

    override fun invoke() {
        permissionState.launchPermissionRequest()
    }

}
