/*
 * Hosts the login screen: it marks the window secure, calls tearDown on the injected
 * UserComponentManager, and renders a LoginNavHost inside ScreenScaffold whose start route comes
 * from the launching intent. After the content is set, it attaches a lifecycle observer. The
 * observer is built from the view model, the biometrics and username stores, and lazy providers of
 * the activity and its content view. Launcher.start builds the intent that opens this screen, and
 * onNewIntent replaces the stored intent so later reads see the newest extras.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import app.login.observers.HiltLoginActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import biometric.BiometricsPreferenceRepository
import com.bralatro.mobile.android.invest.biometric.LoginBiometricsLifecycleObserver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.login.observers.LoginNavHost
import app.login.observers.LoginRedirectIntents
import app.navigation.ScreenScaffold
import app.di.UsernameStorage
import app.user.UserComponentManager

@AndroidEntryPoint
internal class LoginActivity : HiltLoginActivity() {

    @Inject
    lateinit var userComponentProvider: UserComponentManager

    @Inject
    lateinit var biometricsPreferenceRepository: BiometricsPreferenceRepository

    @Inject
    lateinit var userPreferencesRepository: UsernameStorage

    private val viewModel: LoginViewModel by viewModels()

    @Composable
    private fun renderContent() {
        LoginNavHost(
            startDestination = when {
                intent.getBooleanExtra("open_registration", false) -> {
                    "tracking_preferences"
                }
                else -> "login"
            },
            openAccounts = LoginRedirectIntents(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keep the login screen out of screenshots and the recents preview
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change, and always
        // before any content is composed.
        userComponentProvider.tearDown()
        setContent {
            ScreenScaffold {
                renderContent()
            }
        }

        // The lambdas let the observer fetch the activity and its content container when it needs
        // them, not at the moment it is registered.
        lifecycle.addObserver(
            LoginBiometricsLifecycleObserver(
                activityProvider = { this },
                containerProvider = { findViewById<ViewGroup>(android.R.id.content) },
                biometricsPreferences = biometricsPreferenceRepository,
                usernameStorage = userPreferencesRepository,
                loginViewModel = viewModel
            )
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of intent, such as the one in
        // renderContent, see the new extras instead of those from the first launch.
        intent?.let { setIntent(it) }
    }

    object Launcher {

        fun start(context: Context, openRegistration: Boolean) {
            val intent = Intent(context, LoginActivity::class.java)

            intent.putExtra("open_registration", openRegistration)

            // An application context has no task of its own to start the activity in
            if (context is Application) {
                // CLEAR_TASK also clears any task already holding this activity, so login starts
                // as its root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            context.startActivity(intent)
        }
    }

    companion object {
        /** Renders the login content of activity in the given composer. */
        fun renderContent(activity: LoginActivity, composer: Composer, changed: Int) =
            invokeComposable(composer, changed) { activity.renderContent() }
    }
}
