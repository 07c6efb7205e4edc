package app.login.observers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity
import com.bralatro.mobile.android.invest.presentation.web.PWAMessage
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

class PwaMessageResultContract() : ActivityResultContract<String, PWAMessage?>() {
    override fun createIntent(context: Context, input: String): Intent {
        val uri = Uri.parse(input)
        // The scheme match is case-sensitive, so only a lowercase "welnono" scheme opens the
        // form screen. The whole input string is passed as the form id.
        return if (uri.scheme.equals("welnono", ignoreCase = false)) {
            Intent(context, DynamicFormActivity::class.java).apply {
                putExtra("dynamic_form_id", input)
            }
        } else {
            // Any other input, including one with no scheme, opens the web view without auth.
            WebViewActivity.createIntent(context, input, requiresAuthentication = false, modifyIntent = ClearTopFlagSetter)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PWAMessage? {
        // Any result other than OK closes the screen
        return if (resultCode != Activity.RESULT_OK) {
            PWAMessage.CloseScreen()
        } else intent?.extras?.getParcelable<Parcelable>("pwa_message").run {
            if (this is PWAMessage.AutoLogin) {
                this
            } else if (this is PWAMessage.FastTrack) {
                this
            } else if (this is PWAMessage.CloseScreen) {
                this
            } else {
                null
            }
        }
    }
}
