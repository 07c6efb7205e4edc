/*
 * Holds ready-made composable lambdas for the login screens, each showing one string resource or
 * the unavailable-app error. They are stored as values, so callers can pass the same instance as
 * slot content instead of building a new lambda each time. Most of the text uses the theme's
 * onBackground colour so that it stays readable on the screen background.
 */
package app.login.observers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.login.AppUnavailableError
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text

internal object LoginComposables {

    val emailFieldLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.login_email), color = MaterialTheme.colors.onBackground
        )
    }

    val passwordFieldLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.login_password), color = MaterialTheme.colors.onBackground
        )
    }

    /**
     * Declared with a RowScope receiver so it fits a button's content slot; it sets no colour,
     * which leaves the button's content colour in effect.
     */
    val updateAppButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.login_update_app)
        )
    }

    val forceUpgradeTitleLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.login_force_upgrade_title), color = MaterialTheme.colors.onBackground
        )
    }

    val forceUpgradeSubtitleLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.login_force_upgrade_subtitle), color = MaterialTheme.colors.onBackground
        )
    }

    /**
     * Centre alignment is set both in the copied body2 style and as an argument, so the paragraph
     * stays centred inside its 16dp padding.
     */
    val maintenanceDescriptionLambda: @Composable () -> Unit = {
        val textStyle = MaterialTheme.typography.body2.copy(textAlign = TextAlign.Center)
        Text(
            stringResource(R.string.error_service_on_maintenance_description),
            Modifier.padding(16.dp),
            MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center, style = textStyle
        )
    }

    val loginScreenLambda: @Composable () -> Unit = {
        AppUnavailableError()
    }
}
