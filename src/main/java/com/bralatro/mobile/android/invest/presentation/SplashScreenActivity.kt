/*
 * Picks the first screen at launch: the welcome activity while the is_first_app_run preference is
 * unset or true, otherwise the login activity. It then finishes itself.
 */
package com.bralatro.mobile.android.invest.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.navigation.NavigationInjector
import app.preferences.AppPreferences
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import com.bralatro.mobile.android.invest.presentation.features.welcome.WelcomeActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The launcher: the welcome carousel on a first run (LoginUseCase clears is_first_app_run after
 * the first login), the login screen otherwise.
 */
class SplashScreenActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    /**
     * Set by the injection at the start of onCreate, and read in the same method.
     */
    internal lateinit var appPreferences: AppPreferences

    /**
     * Created on first use, when onCreate asks for the component.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injection runs before super.onCreate, so appPreferences is ready before the preference
     * check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as NavigationInjector).inject(this)
        super.onCreate(savedInstanceState)
        // The default of true treats a missing key as a first run.
        if (appPreferences.preferences.getBoolean("is_first_app_run", true)) {
            startActivity(Intent(this, WelcomeActivity::class.java))
        } else {
            LoginActivity.Launcher.start(this, false)
        }
        // Finishing removes this activity, so back from the next screen does not return here.
        finish()
    }
}
