/*
 * Builds the web activity's error screen as a composable lambda that the caller shows when it
 * chooses.
 */
package app.web

import androidx.compose.runtime.Composable
import app.navigation.ScreenScaffold
import app.ui.components.GenericScreenWithButton
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

fun WebViewContent(
    activity: WebViewActivity,
): @Composable () -> Unit = {
    ScreenScaffold {
        GenericScreenWithButton(
            iconRes = R.drawable.ic_error_ice_cream,
            titleRes = R.string.error_generic_title,
            description = WebViewComposables.GenericError,
            buttonTextRes = R.string.try_again,
            buttonAction = { activity.binding.webView.reload() },
        )
    }
}
