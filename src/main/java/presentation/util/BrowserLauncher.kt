/*
 * Context extensions that open a URL, dial a fixed number, find the hosting activity and check
 * night mode, plus an object that forwards to them for callers that want static calls.
 */
package presentation.util

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.widget.Toast
import androidx.core.net.toUri
import com.bralatro.mobile.android.invest.R
import androidx.appcompat.app.AppCompatActivity

fun Context.openLink(link: String) {
    // If no app can handle the intent, startActivity throws; the failure is caught and shown as a
    // toast.
    runCatching {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = link.toUri()
            // NEW_TASK lets a context that is not an activity start the viewer.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }.onFailure {
        Toast.makeText(this, R.string.error_no_suitable_app_found, Toast.LENGTH_SHORT).show()
    }
}

fun Context.dialPhone() {
    // Unlike openLink, a failure here is swallowed without any message.
    runCatching {
        startActivity(Intent(Intent.ACTION_DIAL, "tel:+44 20 7946 0000".toUri()))
    }
}

// Walks the ContextWrapper chain down to the hosting activity.
fun Context.findActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Masks uiMode down to its night bits; null resources or configuration compare unequal and give
 * false.
 */
fun Context.isNightMode() =
    resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/** The helpers above in the static form some callers use. */
object BrowserLauncher {
    fun launch(context: Context, link: String) = context.openLink(link)

    fun open(context: Context, link: String) = context.openLink(link)

    /**
     * The launch overloads differ by arity: with a link it opens the browser, and without one it
     * dials.
     */
    fun launch(context: Context) = context.dialPhone()

    fun findActivity(context: Context) = context.findActivity()

    fun isDarkModeEnabled(context: Context) = context.isNightMode()
}
