package screen

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import presentation.util.findActivity

/** Sets the status bar icons to suit the screen's theme: dark icons on a light theme. */
@Composable
fun ScreenSetup() {
    val view = LocalView.current
    val lightTheme = !isSystemInDarkTheme()
    SideEffect {
        view.context.findActivity()?.window?.let { window ->
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = lightTheme
        }
    }
}
