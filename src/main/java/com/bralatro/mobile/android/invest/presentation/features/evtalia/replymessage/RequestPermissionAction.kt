package com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage

import com.google.accompanist.permissions.PermissionState

/**
 * Exposes permissionState.launchPermissionRequest() as a no-argument callback.
 */
internal class RequestPermissionAction(private val permissionState: PermissionState) : () -> Unit {
    override fun invoke() {
        permissionState.launchPermissionRequest()
    }
}
