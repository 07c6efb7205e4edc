/*
 * Lays out the body of an alert: a bold title, the message inside a card, and a ghost-style button
 * that calls onDismiss. The column fills the width and scrolls vertically, so a long message stays
 * reachable when height is limited. Taps go only to onDismiss.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import app.nortefen.model.ButtonStyle
import app.ui.components.TextButton as AppButton

/**
 * buttonText defaults to the R.string.ok resource, resolved during composition, so callers can
 * pass only title, message and onDismiss.
 */
@Composable
fun AlertDialog(
    modifier: Modifier = Modifier,

    title: String,
    message: String,
    buttonText: String = stringResource(id = R.string.ok),

    onDismiss: () -> Unit,
) {
    // verticalScroll comes before padding, so the 16 dp side and bottom insets sit inside the
    // scrolled content and scroll with it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onBackground,
            fontWeight = FontWeight.W800,
            style = MaterialTheme.typography.body1,
        )

        // The 20 dp top padding separates the card from the title.
        Card(
            modifier = Modifier.padding(top = 20.dp),
        ) {
            // The message is start-aligned inside 16 dp of card padding.
            AnnotatedText(
                modifier = Modifier.padding(16.dp),
                text = message,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.caption,
                color = MaterialTheme.colors.onSurface,
            )
        }

        // The 16 dp top padding separates the button from the card.
        AppButton(
            modifier = Modifier.padding(top = 16.dp),
            style = ButtonStyle.GHOST,
            text = buttonText,
            onClick = onDismiss,
        )
    }
}
