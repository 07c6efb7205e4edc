/*
 * Effects reporting a permission outcome; a denial carries whether never-ask-again applies.
 */
package com.bralatro.mobile.android.invest.permissions

import app.presentation.core.ViewEffect

sealed class PermissionState : ViewEffect {

    object Granted : PermissionState()
    data class Denied(val withNeverAskAgain: Boolean) : PermissionState()
}
