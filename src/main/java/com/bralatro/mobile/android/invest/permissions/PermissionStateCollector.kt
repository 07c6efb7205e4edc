/*
 * Collects permission effects and hands each one to the grant or denial callback.
 */
package com.bralatro.mobile.android.invest.permissions

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow

class PermissionStateCollector(
    private val permissionState: Flow<PermissionState>,
    private val onGranted: State<() -> Unit>,
    private val onDenied: State<(Boolean) -> Unit>,
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        permissionState.collect { permission ->
            when (permission) {
                is PermissionState.Granted -> onGranted.value()
                is PermissionState.Denied -> onDenied.value(permission.withNeverAskAgain)
            }
        }
    }
}
