package com.bralatro.mobile.android.invest.biometric

import android.Manifest
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.biometric.Finger
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.SplashScreenActivity
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import stubs.StandIn

/** Setting up biometric login from the prompt after a login. */
@RunWith(AndroidJUnit4::class)
class BiometricLoginTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    @Before
    fun start() {
        // A device with an enrolled finger, whose user lets the app use it.
        shadowOf(user.app).grantPermissions(Manifest.permission.USE_BIOMETRIC)
        Shadow.extract<ShadowBiometricManager>(user.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
    }

    /** Logs in with the password, accepts "Use biometrics" and touches the sensor in the setup screen. */
    private fun setUpBiometrics() {
        user.logIn().use {
            user.click(user.string(R.string.biometrics_alert_enable))
            ActivityScenario.launch<FragmentActivity>(user.awaitStarted(BiometricSetupActivity::class.java)).use { setup ->
                user.await { var shown = false; setup.onActivity { shown = Finger.prompted(it) }; shown.takeIf { it } }
                var activity: FragmentActivity? = null
                setup.onActivity { activity = it; Finger.touch(it, recognised = true) }
                // The setup screen closes once biometrics are stored, and may be destroyed right then.
                while (!activity!!.isFinishing) shadowOf(Looper.getMainLooper()).runOneTask()
            }
        }
    }

    /** Starts the app again, whose login screen prompts for a finger, and touches the sensor. */
    private fun logInWithFinger(recognised: Boolean) {
        ActivityScenario.launch(SplashScreenActivity::class.java).close()
        ActivityScenario.launch<LoginActivity>(user.awaitStarted(LoginActivity::class.java)).use { login ->
            user.await { var shown = false; login.onActivity { shown = Finger.prompted(it) }; shown.takeIf { it } }
            login.onActivity { Finger.touch(it, recognised) }
            if (recognised) user.awaitStarted(MainActivity::class.java) else user.awaitText(user.string(R.string.login_password_label))
        }
    }

    /** The app's process keeps its stores between tests of a class, so one test sets up and then starts again. */
    @Test
    fun useBiometricsStoresThePasswordEncryptedAndTheFingerSignsInOnTheNextStart() {
        setUpBiometrics()
        val stored = PreferenceManager.getDefaultSharedPreferences(user.app)
        assert(stored.contains("EncryptedPasswordIV"))
        assert(stored.getString("EncryptedPassword", null).let { it != null && "Alice-pass-1" !in it })

        logInWithFinger(recognised = false)
        assertEquals(1, server.received.count { it.method == "POST" && it.url.encodedPath == "/authenticate" })
        logInWithFinger(recognised = true)
        assertEquals(2, server.received.count { it.method == "POST" && it.url.encodedPath == "/authenticate" })
    }
}
