/*
 * While this composable is in composition, the hosting activity's window is marked secure, which
 * blocks screenshots and display on non-secure screens; leaving composition clears the flag.
 */
package presentation.util

import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

@Composable
fun SecureScreen() {
    val context = LocalContext.current

    // The Unit key runs the effect once each time it enters composition, and the returned reset
    // object undoes it on dispose.
    DisposableEffect(Unit) {
        context.findActivity()?.let { it.window.addFlags(FLAG_SECURE) }
        ScreenSecurityReset(context)
    }
}
