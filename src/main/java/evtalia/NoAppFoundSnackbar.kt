/*
 * Packages the "no app found" snackbar as a no-argument callback. The class implements () -> Unit,
 * so an instance can go wherever such a lambda is expected, and calling it shows a short snackbar
 * through the stored scope and host.
 */
package evtalia

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import com.bralatro.mobile.android.invest.R
import app.ui.components.showSnackbar
import kotlinx.coroutines.CoroutineScope

internal class NoAppFoundSnackbar(
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showSnackbar(
            scope = scope,
            snackbarHost = snackbarHost,
            message = context.getString(R.string.message_centre_no_app_found),
            duration = SnackbarDuration.Short,
        )
    }
}
