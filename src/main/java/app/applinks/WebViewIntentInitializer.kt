/*
 * Fills an Intent so that it targets WebViewActivity by class name, carries the app link's uri and
 * says whether authentication is required. Being a function type, it can be handed to any code
 * that takes an Intent initializer.
 */
package app.applinks

import android.content.Intent
import com.bralatro.mobile.android.invest.presentation.applinks.AppLink
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

class WebViewIntentInitializer(private val appLink: AppLink) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.apply {
            putExtra(
                "class_name",
                WebViewActivity::class.java.name
            )
            putExtra(
                "sinatra_url",
                appLink.uri
            )

            putExtra("requires_authentication", appLink.requiresAuthentication)
        }
    }
}
