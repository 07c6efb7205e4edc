package com.bralatro.mobile.android.invest.presentation.applinks

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.applinks.resetPassword
import app.applinks.AppLinksInjector
import app.applinks.HttpsUriConverter
import app.applinks.NonWebUriPredicate
import app.applinks.WebViewIntentInitializer
import app.navigation.DeepLink
import app.user.UserComponentManager
import app.user.UserSessionChecker
import biometric.BiometricsPreferenceRepository
import com.bralatro.mobile.android.invest.presentation.features.evtalia.EvtaLiaActivity
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

/**
 * Entry point of the app links: hands the link to the screen that handles it when a user is signed
 * in, and to the login screen (which forwards it after login) otherwise.
 */
class AppLinkActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    lateinit var loginStatusProvider: UserSessionChecker
    lateinit var userComponentProvider: UserComponentManager
    lateinit var linkRouter: BiometricsPreferenceRepository

    val biometricsPreferenceRepository: BiometricsPreferenceRepository
        get() = linkRouter

    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener { (generatedComponent() as AppLinksInjector).inject(this) }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        // A reset-password link forgets the biometric login, then opens login followed by its page.
        if (data?.path == "/reset-password") {
            lifecycleScope.launch { resetPassword(AppLink(data.toString(), requiresAuthentication = false)) }
            return
        }
        if (data != null) {
            // Links of the app's own scheme are matched as their https form.
            val uri = if (NonWebUriPredicate(data)) HttpsUriConverter(data) else data
            val deepLink = DeepLink(uri.toString())
            // Message threads are shown by the messages activity, every other link by the main screen.
            val messages = uri.path == "/messageThreads"
            if (loginStatusProvider.hasComponent()) {
                val main = Intent(this, MainActivity::class.java)
                if (messages) {
                    startActivities(arrayOf(main, Intent(this, EvtaLiaActivity::class.java).putExtra("deep_link_extra_key", deepLink)))
                } else {
                    startActivity(main.putExtra("deep_link_extra_key", deepLink))
                }
            } else {
                val login = Intent(this, LoginActivity::class.java).putExtra("deep_link_extra_key", deepLink)
                if (messages) login.putExtra("class_name", EvtaLiaActivity::class.java.name)
                startActivity(login)
            }
        }
        finish()
    }

    fun startLoginThenWebView(appLink: AppLink) {
        startActivity(Intent(this, LoginActivity::class.java).also(WebViewIntentInitializer(appLink)))
        finish()
    }
}
