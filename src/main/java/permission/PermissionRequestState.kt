package permission

import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

/**
 * The state of one runtime [permission]. After a request, [onResult] gets whether it was granted;
 * a refusal the system will not ask about again goes to [onPermanentlyDenied] instead.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberPermissionRequestState(
    permission: String,
    onPermanentlyDenied: () -> Unit,
    onResult: (Boolean) -> Unit,
): PermissionState {
    var state: PermissionState? = null
    state = rememberPermissionState(permission) { isGranted ->
        if (!isGranted && state?.status?.shouldShowRationale == false) onPermanentlyDenied() else onResult(isGranted)
    }
    return state
}
