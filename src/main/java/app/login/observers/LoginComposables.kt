package app.login.observers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.login.AppUnavailableError
import j0.a8_2
import j0.d8_2
import j0.q0_2

/**
 * Each value is a fixed composable built once when the object is first used, so screens can pass
 * the same lambda every time.
 */
internal object LoginComposables {

    val emailFieldLambda: @Composable () -> Unit = {
        a8_2.b(
            stringResource(R.string.login_email), null, q0_2.a_5.current.c(), 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, currentComposer, 0, 0, 131066
        )
    }

    val passwordFieldLambda: @Composable () -> Unit = {
        a8_2.b(
            stringResource(R.string.login_password), null, q0_2.a_5.current.c(), 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, currentComposer, 0, 0, 131066
        )
    }

    /**
     * Unlike the other labels, this passes 0L instead of q0_2.a_5.current.c() and a different
     * final integer.
     */
    val updateAppButtonLambda: @Composable RowScope.() -> Unit = {
        a8_2.b(
            stringResource(R.string.login_update_app), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, currentComposer, 0, 0, 131070
        )
    }

    val forceUpgradeTitleLambda: @Composable () -> Unit = {
        a8_2.b(
            stringResource(R.string.login_force_upgrade_title), null, q0_2.a_5.current.c(), 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, currentComposer, 0, 0, 131066
        )
    }

    val forceUpgradeSubtitleLambda: @Composable () -> Unit = {
        a8_2.b(
            stringResource(R.string.login_force_upgrade_subtitle), null, q0_2.a_5.current.c(), 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, currentComposer, 0, 0, 131066
        )
    }

    /**
     * The style is copied from d8_2.b.current.j with only textAlign changed, so every other style
     * property follows that source.
     */
    val maintenanceDescriptionLambda: @Composable () -> Unit = {
        val textStyle = d8_2.b.current.j.copy(textAlign = TextAlign.Center)
        a8_2.b(
            stringResource(R.string.error_service_on_maintenance_description),
            Modifier.padding(16.dp),
            q0_2.a_5.current.c(),
            0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, textStyle,
            currentComposer, 48, 0, 65016
        )
    }

    /**
     * Passes 0 as the last argument, unlike LoginScreenRetainLambda, which derives it from an
     * error code.
     */
    val loginScreenLambda: @Composable () -> Unit = {
        AppUnavailableError(currentComposer, 0)
    }
}
