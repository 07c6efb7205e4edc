/*
 * Before running the continuation, refreshes tokens if the activity was opened for an
 * authenticated /cards page, and runs both steps in lifecycleScope.
 */
package app.web

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import kotlinx.coroutines.launch

inline fun WebViewActivity.forceRefreshAuthTokenIfNeeded(
    noinline continuation: suspend () -> Unit
) {
    lifecycleScope.launch {
        val requestedUrl = if (intent.getBooleanExtra("requires_authentication", true)) {
            // When authentication is required, a missing sinatra_url extra makes requireNotNull
            // throw.
            val sinatraUrl = requireNotNull(intent.getStringExtra("sinatra_url"))
            Uri.parse(sinatraUrl)
        } else null
        // The path match ignores case, so "/Cards" also triggers a refresh.
        if (requestedUrl != null && requestedUrl.path.equals("/cards", true)) {
            apiService.refreshTokens()
        }
        continuation()
    }
}
