/*
 * Launch contract for the web view screen. The input string is turned into a URL by
 * RegistrationUrls.taxFormUrl and opened in WebViewActivity, and the returned result is read back
 * as an optional PWAMessage.
 */
package app.assetdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.bralatro.mobile.android.invest.presentation.web.PWAMessage
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import app.auth.RegistrationUrls

class WebViewResultContract : ActivityResultContract<String, PWAMessage?>() {

    /**
     * The input goes straight to taxFormUrl, and the URL it returns is passed to
     * WebViewActivity.createIntent as sinatraUrl.
     */
    override fun createIntent(context: Context, input: String): Intent {
        return WebViewActivity.createIntent(
            context = context,
            sinatraUrl = RegistrationUrls.taxFormUrl(input)
        )
    }

    /**
     * Any result code other than RESULT_OK, cancellation included, yields a new CloseScreen, so
     * only an OK result can produce null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PWAMessage? {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                // Only CloseScreen or OpenEvtaLia under "pwa_message" are returned. Any
                // other subtype, or a missing extra, gives null.
                intent?.extras?.getParcelable<Parcelable>("pwa_message") as? PWAMessage.CloseScreen
                    ?: (intent?.extras?.getParcelable<Parcelable>("pwa_message") as? PWAMessage.OpenEvtaLia)
            }
            else -> {
                PWAMessage.CloseScreen()
            }
        }
    }
}
