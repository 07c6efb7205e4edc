/*
 * Main screen host. It draws edge to edge and places MainContent inside a network-detection
 * wrapper within ScreenScaffold. The companion holds the two screens MainContent switches between:
 * the app navigation host and the bottom navigation screen.
 */
package com.bralatro.mobile.android.invest.presentation.navigation

import android.os.Bundle
import androidx.activity.compose.setContent
import app.navigation.NetworkDetectionScreen
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.bralatro.mobile.android.invest.app.navigation.BaseActivity
import app.navigation.BottomNavigationScreen
import app.navigation.MoveTaskToBackAction
import app.navigation.ScreenScaffold
import com.bralatro.mobile.android.invest.app.navigation.showAppNavHost
import androidx.compose.foundation.layout.fillMaxSize

class MainActivity : BaseActivity() {

    companion object {
        @Composable
        fun showSignInContent(activity: MainActivity) {
            BottomNavigationScreen(MoveTaskToBackAction(activity))
        }

        @Composable
        fun showBiometricContent(activity: MainActivity, biometricAvailable: Boolean, onClear: () -> Unit) {
            showAppNavHost(biometricAvailable, onClear = onClear)
        }
    }

    /**
     * Read lazily from the launching intent on first access; it is false when the extra is absent.
     */
    val biometricAvailable: Boolean by lazy {
        intent.getBooleanExtra("is_biometric_available", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing false lets content draw behind the system bars, so the composables must handle
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            ScreenScaffold(
                modifier = Modifier.fillMaxSize(),
                screen = { NetworkDetectionScreen { MainContent(this@MainActivity) } }
            )
        }
    }
}
