package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import com.bralatro.mobile.android.invest.permissions.PermissionState
import com.bralatro.mobile.android.invest.permissions.PermissionStateCollector
import kotlinx.coroutines.flow.Flow

/**
 * Shows nothing itself: while composed it collects the permission results, calling onDismiss on a
 * grant and onResult with the never-ask-again flag on a denial.
 */
@Composable
fun PermissionsContent(
    onDismiss: () -> Unit,
    onResult: (Boolean) -> Unit,
    permissionsFlow: Flow<PermissionState>,
) {
    val onGranted = rememberUpdatedState(onDismiss)
    val onDenied = rememberUpdatedState(onResult)
    LaunchedEffect(permissionsFlow) {
        PermissionStateCollector(permissionsFlow, onGranted, onDenied).collect()
    }
}
