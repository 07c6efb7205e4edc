/*
 * Wraps an Accompanist PermissionState as a plain () -> Unit, so the system permission request can
 * be passed anywhere a no-argument callback is expected.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

/**
 * Exposes permissionState.launchPermissionRequest() as a no-argument callback.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class RequestPermissionAction(private val permissionState: PermissionState) : () -> Unit {
    override fun invoke() {
        permissionState.launchPermissionRequest()
    }
}
