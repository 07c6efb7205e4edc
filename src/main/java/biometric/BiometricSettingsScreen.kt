/*
 * Shows a switch bound to the view model's biometricsEnabled flow. Turning it on opens
 * BiometricSetupActivity without a transition animation. Turning it off calls unregister in the
 * view model's coroutine scope. The switch position changes only when the flow emits a new value.
 */
package biometric

import android.content.Intent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.biometric.BiometricSetupActivity
import com.bralatro.mobile.android.invest.biometric.BiometricsSettingViewModel
import kotlinx.coroutines.launch

@Composable
fun BiometricSettingsScreen() {
    val ctx = LocalContext.current

    val viewModel: BiometricsSettingViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, so the switch tracks the flow only
    // while the screen is visible.
    val isEnabled by viewModel.biometricsEnabled.collectAsStateWithLifecycle()

    Switch(
        checked = isEnabled,
        onCheckedChange = { enabled ->
            if (enabled) {
                val intent = Intent(ctx, BiometricSetupActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                ctx.startActivity(intent)
            } else {
                // Launching in viewModelScope lets unregister outlive this composition; the job is
                // cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.unregister()
                }
            }
        },
        colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary)
    )
}
