/*
 * Bundles the permission flow with the dismiss and result callbacks, so the content can be held as
 * a value and rendered later by calling it inside composition.
 */
package permissions

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.permissions.PermissionState
import kotlinx.coroutines.flow.Flow
import ui.PermissionsContent

class PermissionsContentLambda(
    private val permissionsFlow: Flow<PermissionState>,
    private val onDismiss: () -> Unit,
    private val onResult: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        PermissionsContent(onDismiss, onResult, permissionsFlow)
    }
}
