/*
 * Events a permission request result sends to the view model: a grant, or a denial with its
 * rationale flag.
 */
package com.bralatro.mobile.android.invest.permissions

import app.presentation.core.ViewEvent

sealed class PermissionEvent : ViewEvent {

    data class PermissionDenied(val permission: String, val shouldShowRationale: Boolean) : PermissionEvent()
    object PermissionGranted : PermissionEvent()
}
