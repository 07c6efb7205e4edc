/*
 * Routes the user onward after login. It reads the target class name and the deep link extra from
 * the login activity's intent and builds a main-screen intent plus an optional second screen. It
 * then starts them together as one back stack and closes the login activity.
 */
package app.login.observers

import android.content.Intent
import android.os.Parcelable
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import com.bralatro.mobile.android.invest.presentation.features.evtalia.EvtaLiaActivity
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

internal class LoginRedirectIntents(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        val className = activity.intent.extras?.getString("class_name")
        val deepLinkExtra = activity.intent.extras?.getParcelable<Parcelable>("deep_link_extra_key")

        // The main screen is always first, so it sits beneath any second screen and shows once
        // that screen is closed.
        val mainActivityIntent = Intent(activity, MainActivity::class.java)
            .also(LoginIntentExtrasSetter(activity, className, deepLinkExtra))
        // Only the EvtaLiaActivity and WebViewActivity class names add a second screen; any
        // other or missing name gives the main screen alone.
        val destinationIntent = when {
            className == EvtaLiaActivity::class.java.name -> Intent(activity, EvtaLiaActivity::class.java)
                .also(DeepLinkExtraSetter(deepLinkExtra))
            // Without extras, the URL falls back to an empty string and authentication to false.
            className == WebViewActivity::class.java.name -> WebViewActivity.createIntent(
                context = activity,
                sinatraUrl = activity.intent.extras?.getString("sinatra_url") ?: "",
                requiresAuthentication = activity.intent.extras?.getBoolean("requires_authentication") ?: false,
                modifyIntent = ClearTopFlagSetter
            )
            else -> null
        }
        val intents = mutableListOf(mainActivityIntent)

        if (destinationIntent != null) {
            intents.add(destinationIntent)
        }

        activity.startActivities(intents.toTypedArray())
        // Finishing takes login off the stack, so Back does not return to it.
        activity.finish()
    }
}
