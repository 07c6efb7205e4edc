package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import com.google.accompanist.permissions.e_2

/**
 * Exposes the permission request as a no-argument callback.
 */
class RequestPermissionAction(
    private val permissionState: e_2,
) : () -> Unit {

    override fun invoke() {
        permissionState.a()
    }

}
