/*
 * Shows a single log-out card whose click reaches onConfirm with true through a
 * LogoutConfirmAction wrapper.
 */
package settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Logout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.bralatro.mobile.android.invest.R

@Composable
fun LogoutSectionContent(
    onConfirm: (Boolean) -> Unit
) {
    val icon = Icons.Outlined.Logout

    // Keyed on onConfirm, so recomposition reuses the same handler and a new one is built only
    // when a different callback arrives.
    val onConfirmAction = remember(onConfirm) { LogoutConfirmAction(onConfirm) }

    IconCard(
        icon = icon,
        titleRes = R.string.settings_log_out,
        onClick = onConfirmAction
    )
}
