/*
 * A dispose handler that clears FLAG_SECURE from the hosting activity's window when its effect
 * leaves composition; if there is no activity, nothing happens.
 */
package presentation.util

import android.content.Context
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.compose.runtime.DisposableEffectResult

internal class ScreenSecurityReset(private val context: Context) : DisposableEffectResult {
    override fun dispose() {
        context.findActivity()?.let { it.window.clearFlags(FLAG_SECURE) }
    }
}
