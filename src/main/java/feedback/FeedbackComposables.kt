/*
 * Holds two composable lambdas stored as values and passed as slot content: one is the centred
 * confirmation description and one is the feedback message placeholder. Both read their text from
 * string resources.
 */
package feedback

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ResourceText
import com.bralatro.mobile.android.invest.R

/**
 * Uses the full width and centred text, so the description sits in the middle of the confirmation
 * layout.
 */
internal val ConfirmationContent: @Composable () -> Unit = {
    val description = stringResource(id = R.string.send_us_feedback_confirmation_description)
    val textStyle = MaterialTheme.typography.body2
    Text(
        text = description,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp),
        textAlign = TextAlign.Center,
        style = textStyle
    )
}

/**
 * Only renders the placeholder string and applies no styling of its own.
 */
internal val PlaceholderContent: @Composable () -> Unit = {
    ResourceText(resource = R.string.send_us_feedback_message_placeholder)
}
