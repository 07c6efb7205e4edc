package settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R
import j0.LocalColorScheme
import j0.Text

val defaultContent: @Composable () -> Unit = {
    BiometricSettingsContent()
}

/**
 * RowScope receiver lets this serve as a button's content slot.
 */
val logOutButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.settings_log_out))
}

/**
 * Uses the platform's own cancel string, not an app resource.
 */
val cancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = android.R.string.cancel))
}

/**
 * Colour is read from the current scheme, so it follows the active theme.
 */
val logOutConfirmationLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.settings_log_out_confirmation),
        color = LocalColorScheme.current.c(),
    )
}
