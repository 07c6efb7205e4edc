/*
 * Turns a permission request result into a view model event; on denial it finds the hosting
 * activity to ask whether a rationale should still be shown.
 */
package com.bralatro.mobile.android.invest.permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

class PermissionRationaleResultHandler(
    private val viewModel: PermissionsViewModel,
    private val permission: String,
    private val context: Context,
): (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            viewModel.setEvent(PermissionEvent.PermissionGranted)
        } else {
            // Unwrap the context until the hosting activity is found
            var current: Context = context
            var activity: Activity? = null
            // Stops at the first Activity; a context that is not a ContextWrapper ends the search
            // with no activity.
            while (current is ContextWrapper) {
                if (current is Activity) {
                    activity = current
                    break
                }
                current = current.baseContext
            }
            // With no activity found, the flag falls back to false.
            val shouldShowRationale = activity
                ?.shouldShowRequestPermissionRationale(permission)
                ?: false
            viewModel.setEvent(PermissionEvent.PermissionDenied(permission, shouldShowRationale))
        }
    }
}
