package startup

import android.content.Context
import androidx.startup.InitializationProvider

/**
 * Runs the start-up initializers that the manifest's InitializationProvider names (the process
 * lifecycle, so the app's foreground and background moves are reported), as the platform does
 * when it starts the provider; initializers that already ran are not run again.
 */
class AppStartup(context: Context) {
    init {
        InitializationProvider().attachInfo(context, null)
    }
}
