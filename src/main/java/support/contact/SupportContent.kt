/*
 * Builds the Compose support screen, a scaffold with a small top bar wired to navigateUp. Below
 * the bar a column holds a description, a card that runs sendUsSecureMessage when tapped, and the
 * call row from GetInTouchSection. Both callbacks come from the caller, so the screen keeps no
 * state of its own.
 */
package support.contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.Card as ClickableCard
import app.ui.components.AppScaffold
import app.ui.components.SmallTopBar
import app.ui.components.CenteredTopBar
import com.bralatro.mobile.android.invest.R
import icons.secureMessageIcon
import presentation.util.BrowserLauncher
import settings.IconCard

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun SupportScreen(
    navigateUp: () -> Unit,
    sendUsSecureMessage: () -> Unit,
) {
    // The top bar lambda receives the scroll behavior as it and passes it on to SmallTopBar.
    AppScaffold(modifier = Modifier.fillMaxSize(), topBar = {
        SmallTopBar(
            title = stringResource(id = R.string.settings_get_in_touch),
            navigateUp = navigateUp,
            scrollBehavior = it
        )
    }) { scaffoldPadding ->
        Column(
            modifier = Modifier
                .padding(scaffoldPadding)
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {

            Text(
                text = stringResource(R.string.get_in_touch_description),
                color = contentColorFor(MaterialTheme.colorScheme.surface),
                style = MaterialTheme.typography.bodySmall,
            )

            // The click handler sits on IconCard, while the outer card gets only layout modifiers.
            ClickableCard(
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                content = {
                    IconCard(
                        icon = secureMessageIcon(),
                        titleRes = R.string.get_in_touch_send_us_a_secure_message,
                        onClick = sendUsSecureMessage
                    )
                },
            )

            GetInTouchSection()
        }
    }
}

@Composable
fun GetInTouchSection() {
    // The context is read during composition because the click lambda below runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.get_in_touch_or_give_us_a_call),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge,
        )

        // The number is shown as fixed text, and tapping it hands only the captured context to
        // BrowserLauncher.launch.
        Text(
            text = "+44 (0)20 7946 0000",
            modifier = Modifier
                .padding(start = 16.dp)
                .clickable { presentation.util.BrowserLauncher.launch(context) },
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
