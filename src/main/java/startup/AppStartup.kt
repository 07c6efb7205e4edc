package startup

import android.content.Context
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp

/**
 * Does at start-up what the manifest's providers do when the platform starts them: runs the
 * initializers InitializationProvider names (the process lifecycle, so the app's foreground and
 * background moves are reported) and starts FirebaseApp, as FirebaseInitProvider does. Either is
 * left alone when it has already run.
 */
class AppStartup(context: Context) {
    init {
        InitializationProvider().attachInfo(context, null)
        FirebaseApp.initializeApp(context)
    }
}
