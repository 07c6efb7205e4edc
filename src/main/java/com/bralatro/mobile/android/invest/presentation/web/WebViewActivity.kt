/*
 * Hosts a WebView that loads a URL passed in intent extras, optionally after an authentication
 * check and an auth token refresh. onCreate sets up the layout, the Compose error view, cookies,
 * WebView settings and the message handler, then calls loadSinatraPage. onNewIntent replaces the
 * intent and calls loadSinatraPage again. The web view client reports page loads and errors
 * through callbacks bound to this activity, and onDestroy releases the message port, the pending
 * check and the WebView.
 */
package com.bralatro.mobile.android.invest.presentation.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebMessagePort
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.versioning.VersionSource
import app.plans.PricePlanFeatureLinkContract
import app.plans.PricePlanFeatureResult
import app.core.RegistrationUrlDecorator
import app.user.UserComponent
import app.user.UserComponentManager
import app.web.AppWebViewClient
import app.web.CallJavascriptFunction
import app.web.DismissingDialog
import app.web.forceRefreshAuthTokenIfNeeded
import app.web.HiltActivity
import app.web.ProgressChromeClient
import app.web.RequiresAuthenticationCheck
import app.web.RequiresAuthenticationLookup
import app.web.UrlDecorator
import app.web.WebViewContent
import analytics.mparticle.MParticleTracker
import com.bralatro.mobile.android.invest.databinding.ActivityWebViewBinding
import dagger.hilt.EntryPoints
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import presentation.util.isNightMode
import presentation.util.transformIf
import session.PlanId

class WebViewActivity : HiltActivity() {
    /**
     * Resolved through the Hilt entry point on first access. These getters are lazy because
     * userComponentProvider is a lateinit field that is injected after construction, and reading
     * it earlier would throw. Each of the three calls EntryPoints.get separately.
     */
    val syncManager by lazy {
        EntryPoints.get(userComponentProvider, UserComponent::class.java).getSyncManager()
    }

    val apiService by lazy {
        EntryPoints.get(userComponentProvider, UserComponent::class.java).getApiService()
    }

    val sessionManager by lazy {
        EntryPoints.get(userComponentProvider, UserComponent::class.java).getSessionManager()
    }

    /**
     * Lazy, so the callbacks capture this activity once. loadSinatraPage resets the client's
     * hasError and firstLoadDone flags before every load.
     */
    private val webViewClient by lazy {
        AppWebViewClient(
            onPageLoaded = HideErrorView(this@WebViewActivity),
            onLoadError = ShowErrorView(this@WebViewActivity),
            onFirstPageLoaded = ConfigureWebMessageChannelRef(this@WebViewActivity),
        )
    }

    internal companion object IntentFactory {
        /**
         * Extra keys read back by resolveUrl, loadSinatraPage and onBackPressed.
         */
        const val KEY_SINATRA_URL = "sinatra_url"
        const val KEY_REQUIRES_AUTHENTICATION = "requires_authentication"
        const val KEY_USER_HAS_TO_CONFIRM_SCREEN_DISMISSAL = "user_has_to_confirm_screen_dismissal"

        /**
         * modifyIntent runs after the three extras are set, so it can add flags or overwrite any
         * of them.
         */
        fun createIntent(
            context: Context,
            sinatraUrl: String,
            requiresAuthentication: Boolean = true,
            userHasToConfirmScreenDismissal: Boolean = false,
            modifyIntent: ((Intent) -> Unit)? = null,
        ): Intent {
            val i = Intent(
                /* packageContext = */ context,
                /* cls = */ WebViewActivity::class.java,
            )

            i.putExtra(KEY_SINATRA_URL, sinatraUrl)
            i.putExtra(KEY_REQUIRES_AUTHENTICATION, requiresAuthentication)
            i.putExtra(KEY_USER_HAS_TO_CONFIRM_SCREEN_DISMISSAL, userHasToConfirmScreenDismissal)

            modifyIntent?.invoke(i)

            return i
        }

        /**
         * Always starts with dismissal confirmation turned off; callers that need confirmation use
         * createIntent instead.
         */
        fun startActivity(
            context: Context,
            sinatraUrl: String,
            requiresAuthentication: Boolean = true,
            modifyIntent: ((Intent) -> Unit)? = null,
        ) {
            context.startActivity(
                createIntent(
                    context = context,
                    sinatraUrl = sinatraUrl,
                    requiresAuthentication = requiresAuthentication,
                    userHasToConfirmScreenDismissal = false,
                    modifyIntent = modifyIntent,
                )
            )
        }
    }

    lateinit var binding: ActivityWebViewBinding

    @Inject
    lateinit var appMetadata: VersionSource

    @Inject
    lateinit var userComponentProvider: UserComponentManager

    @Inject
    lateinit var webMessageHandler: WebMessageHandler

    @Inject
    lateinit var mParticleTracker: MParticleTracker

    @Inject
    lateinit var urlRegistrationDecorator: RegistrationUrlDecorator

    /**
     * Port used for web messaging; it stays null until assigned and is closed in onDestroy.
     */
    var messagePort: WebMessagePort? = null

    /**
     * Tracks only the authentication-check coroutine, so a new load can cancel the previous check.
     */
    private var loadJob: Job? = null

    /**
     * Assigned in onCreate. It launches the price plan contract, and its Error results are shown
     * as a toast.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<PlanId>

    /**
     * Decorates the intent URL with the registration decorator, then applies UrlDecorator only
     * where RequiresAuthenticationLookup holds. A missing URL extra makes requireNotNull throw
     * IllegalArgumentException.
     */
    private suspend fun resolveUrl(): String {
        return urlRegistrationDecorator
            .decorateUrl(requireNotNull(intent.getStringExtra(KEY_SINATRA_URL)))
            .transformIf(
                predicate = this::RequiresAuthenticationLookup,
                block = this::UrlDecorator,
            )
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Defaults to true when the extra is missing, unlike the false default in createIntent, so
        // an intent built elsewhere without this extra still asks before closing.
        if (intent.getBooleanExtra(KEY_USER_HAS_TO_CONFIRM_SCREEN_DISMISSAL, true)) {
            // The default back behaviour is handed to DismissingDialog as a lambda instead of
            // running at once.
            DismissingDialog(this) { super.onBackPressed() }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This call is static, so it switches off remote debugging for every WebView in the
        // process.
        WebView.setWebContentsDebuggingEnabled(false)

        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the activity is started.
        activityResultLauncher = registerForActivityResult(
            PricePlanFeatureLinkContract()
        ) { pricePlanFeatureResult ->
            when(pricePlanFeatureResult){
                is PricePlanFeatureResult.Error -> {
                    Toast.makeText(
                        this,
                        pricePlanFeatureResult.message,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                else -> Unit
            }
        }

        // Shows the dark overlay from the start; outside night mode the call has no effect.
        setDarkModeVisible(true)

        binding.errorComposeView.apply {
            // Disposes the composition when the view leaves the window or is released from its
            // pool.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
            )
            setContent {
                WebViewContent(activity = this@WebViewActivity)()
            }
        }

        // Held weakly, so the handler does not by itself keep a destroyed activity in memory.
        webMessageHandler.hostActivity = WeakReference(this)

        val cookieManager = CookieManager.getInstance().also {
            // Clears cookies left from earlier sessions. Passing null means no callback reports
            // when the clearing finishes.
            it.removeAllCookies(null)
            it.setAcceptCookie(true)
            // Third-party cookies are allowed for this WebView only.
            it.setAcceptThirdPartyCookies(binding.webView, true)
        }
        
        cookieManager.setCookie(
            "https://invest.example",
            "basicCookie=BASIC_COOKIE_VALUE; path=/; domain=.aws.example;",
        )

        val w = binding.webView
        w.webViewClient = webViewClient
        w.settings.javaScriptEnabled = true
        w.settings.domStorageEnabled = true
        // Replaces the whole user agent string with the app version name.
        w.settings.userAgentString = appMetadata.versionName
        w.webChromeClient = ProgressChromeClient(this)
        mParticleTracker.registerWebView(w)

        loadSinatraPage()

        // Binds the handler's function callback to CallJavascriptFunction on this activity.
        webMessageHandler.functionCallback = this::CallJavascriptFunction
    }

    override fun onDestroy() {
        // Closes the port and cancels the check before destroying the WebView, then lets the
        // superclass finish.
        messagePort?.close()
        loadJob?.cancel()
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the stored intent so that loadSinatraPage and resolveUrl read the new extras.
        setIntent(intent)

        loadSinatraPage()
    }

    private fun loadSinatraPage() {
        // Cancels any check left from an earlier load.
        loadJob?.cancel()

        // A missing extra counts as requiring authentication.
        if (intent.getBooleanExtra(KEY_REQUIRES_AUTHENTICATION, true)) {
            loadJob = lifecycleScope.launch {
                RequiresAuthenticationCheck()
            }
        }

        webViewClient.also {
            it.hasError = false
            it.firstLoadDone = false
        }

        // resolveUrl is suspending, so the URL is built inside this block. The request also
        // carries a fixed Authorization header.
        val loadBlock: suspend () -> Unit = {
            binding.webView.loadUrl(
                resolveUrl(),
                mapOf("Authorization" to "Basic c2luOnNpbg=="),
            )
        }

        lifecycleScope.launch {
            // The page load runs as the continuation of forceRefreshAuthTokenIfNeeded, in its own
            // coroutine, which loadJob does not track.
            forceRefreshAuthTokenIfNeeded(
                continuation = loadBlock,
            )
        }
    }

    fun setDarkModeVisible(visible: Boolean) {
        // Outside night mode the overlay is left unchanged. Hiding uses GONE, so the overlay takes
        // no layout space.
        if (isNightMode()) {
            binding.darkModeLayer.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
