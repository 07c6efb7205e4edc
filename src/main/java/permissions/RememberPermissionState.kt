package permissions

import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.shouldShowRationale

/**
 * Accompanist's permission state; a grant runs onPermissionResult, a denial reports whether a
 * rationale should be shown.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberPermissionState(
    permission: String,
    onPermissionResult: (() -> Unit)?,
    onPermissionDenied: (Boolean) -> Unit,
): PermissionState {
    var state: PermissionState? = null
    state = com.google.accompanist.permissions.rememberPermissionState(permission) { granted ->
        if (granted) onPermissionResult?.invoke() else onPermissionDenied(state?.status?.shouldShowRationale == true)
    }
    return state
}
