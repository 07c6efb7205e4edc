/*
 * Holds composable UI pieces as lambda values in one object, so other code can pass them straight
 * into composable slots. The text pieces read colors from LocalColorScheme and text style from
 * LocalTextStyle when they compose. Each "Surface" value wraps its matching lambda on the scheme's
 * background color. Every callback the lambdas hand to the close-account composables is a no-op,
 * so what they show is fixed by the view states built here.
 */
package presentation.closeaccount

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ErrorTextWithCallUs
import app.ui.components.ScreenIcon
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.closeaccount.AccountClosureSection
import com.bralatro.mobile.android.invest.presentation.features.closeaccount.ErrorScreen
import com.bralatro.mobile.android.invest.presentation.features.closeaccount.RequestSentDialog
import androidx.compose.material3.Icon
import theme.LocalColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import icons.DefaultIcon

object CloseAccountComposables {
    /**
     * Centred text with 16dp side padding; contentColorFor takes the Material theme's content
     * color paired with onSurface, or falls back to the current LocalContentColor when no pairing
     * matches.
     */
    val RequestSentDescription: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.request_sent_description),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                color = contentColorFor(LocalColorScheme.current.onSurface),
                textAlign = TextAlign.Center,
                style = LocalTextStyle.current,
            )
        }

    /**
     * The ColumnScope receiver means this can only be invoked inside a column-style content slot;
     * the icon takes the full width below 32dp of top padding.
     */
    val RocketScreenContent: @Composable ColumnScope.() -> Unit =
        {
            ScreenIcon(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                iconRes = R.drawable.rocket,
                tint = LocalColorScheme.current.onSurfaceVariant,
            )
        }

    /**
     * The RowScope receiver fits a row-typed slot such as a Material Button's content. It copies
     * the ambient text style and overrides only its color.
     */
    val CloseAccountButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.close_account),
                style = LocalTextStyle.current.copy(
                    color = LocalColorScheme.current.onSurface,
                ),
            )
        }

    val ErrorTextContent: @Composable ColumnScope.() -> Unit =
        {
            // Intentionally empty.
        }

    /**
     * Shows ErrorTextWithCallUs with ErrorTextContent as its content, so that slot receives no
     * children of its own.
     */
    val SectionDivider: @Composable () -> Unit =
        {
            ErrorTextWithCallUs(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                content = ErrorTextContent,
            )
        }

    /**
     * A null contentDescription gives this icon no accessibility label.
     */
    val ProgressIndicator: @Composable () -> Unit =
        {
            Icon(
                imageVector = DefaultIcon,
                contentDescription = null,
            )
        }

    /**
     * Renders the section with closePending false and a fixed valuation string; clicks do nothing.
     */
    val FalseBalanceDialog: @Composable () -> Unit =
        {
            AccountClosureSection(
                state = CloseAccountViewState(
                    closePending = false,
                    totalValuation = "£1,000.00",
                ),
                onClick = {},
            )
        }

    val FalseBalanceDialogSurface: @Composable () -> Unit =
        {
            Surface(
                color = LocalColorScheme.current.background,
                content = FalseBalanceDialog,
            )
        }

    /**
     * Same as FalseBalanceDialog except closePending is true, so the two show the section's two
     * pending states side by side.
     */
    val TrueBalanceDialog: @Composable () -> Unit =
        {
            AccountClosureSection(
                state = CloseAccountViewState(
                    closePending = true,
                    totalValuation = "£1,000.00",
                ),
                onClick = {},
            )
        }

    val TrueBalanceDialogSurface: @Composable () -> Unit =
        {
            Surface(
                color = LocalColorScheme.current.background,
                content = TrueBalanceDialog,
            )
        }

    /**
     * Dismiss requests are ignored, so nothing here closes the dialog.
     */
    val CloseAccountDialog: @Composable () -> Unit =
        {
            RequestSentDialog(
                onDismissRequest = {},
            )
        }

    val CloseAccountDialogSurface: @Composable () -> Unit =
        {
            Surface(
                color = LocalColorScheme.current.background,
                content = CloseAccountDialog,
            )
        }

    /**
     * Despite its name, this renders ErrorScreen, with both its button action and dismiss as
     * no-ops.
     */
    val AccountSummary: @Composable () -> Unit =
        {
            ErrorScreen(
                onButtonAction = {},
                onDismissRequest = {},
            )
        }

    val AccountSummarySurface: @Composable () -> Unit =
        {
            Surface(
                color = LocalColorScheme.current.background,
                content = AccountSummary,
            )
        }
}
