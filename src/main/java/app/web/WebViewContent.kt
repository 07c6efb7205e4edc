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
        // Error screen for a failed load. The retry button reloads the current WebView page
        // instead of rebuilding the screen.
        GenericScreenWithButton(
            image = R.drawable.ic_error_ice_cream,
            title = R.string.error_generic_title,
            message = WebViewComposables.GenericError,
            buttonText = R.string.try_again,
            onButtonClick = { activity.binding.webView.reload() },
        )
    }
}
