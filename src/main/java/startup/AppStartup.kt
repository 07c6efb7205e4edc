package startup

import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer

/**
 * Runs the start-up initializers that library manifests would otherwise register, so the
 * process lifecycle reports the app's foreground and background moves.
 */
class AppStartup(context: Context) {
    init {
        AppInitializer.getInstance(context).initializeComponent(ProcessLifecycleInitializer::class.java)
    }
}
