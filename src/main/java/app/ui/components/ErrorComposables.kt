/*
 * Builds a centered error card with an info icon, an optional bold title and a subtitle, and an
 * error view that stacks that card above a retry button. ErrorWithRetry passes its strings down to
 * TitleAndSubtitle, letting a non-null message take the subtitle's place. It sends the button
 * click to onRetry, which falls back to retry when the caller does not supply it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.dimens.retryButtonPadding
import app.ui.components.RetryButtonSingletons.RetryButtonContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import theme.errorTint
import com.bralatro.mobile.android.invest.R

/**
 * The padding value goes on the Card's own modifier, so it adds space around the card rather than
 * inside it.
 */
@Composable
fun TitleAndSubtitle(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String = "",
    padding: PaddingValues = PaddingValues(16.dp)
) {
    Card(
        modifier = modifier.padding(padding),
        shape = RoundedCornerShape(cardCornerRadius())
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(imageVector = Icons.Filled.Info, contentDescription = null,
                tint =  MaterialTheme.colorScheme.errorTint)
            // This spacer has no size of its own, so its 8dp top padding is the whole gap between
            // the icon and the text.
            Spacer(modifier = Modifier.padding(top = 8.dp))
            // An empty title is skipped, so no blank bold line takes up space. The subtitle below
            // has no such check and is laid out even when it is empty.
            if(title.isNotEmpty()) {
                Text(
                    title, modifier = Modifier.padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface
                )
            }

            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = subtitle, textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}


/**
 * The title and subtitle defaults call stringResource, so they are resolved from resources during
 * composition each time the caller leaves them out.
 */
@Composable
fun ErrorWithRetry(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.error_generic_title),
    subtitle: String = stringResource(R.string.error_generic_subtitle),
    padding: PaddingValues = PaddingValues(16.dp),
    retry: () -> Unit = {},
    message: String? = null,
    onRetry: () -> Unit = retry,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A non-null message wins over subtitle: message "Timeout" shows "Timeout" whatever
        // subtitle holds, and a null message falls back to subtitle. The caller's modifier sizes
        // the outer column, not the card.
        TitleAndSubtitle(title = title, subtitle = message ?: subtitle, padding = padding)
        // onRetry defaults to retry, so a caller may pass either one; when both are given, only
        // onRetry runs.
        Button(
            onClick = { onRetry() },
            contentPadding = retryButtonPadding(),
            content = RetryButtonContent
        )
    }
}
