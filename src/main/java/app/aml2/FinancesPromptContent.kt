/*
 * Draws a padded column with a bank icon and a prompt line side by side, then a full-width button
 * below them. The button's look comes entirely from the ButtonStyle passed in as formState. Taps
 * go straight to onNextClick, and the composable holds no state of its own.
 */
package app.aml2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import app.ui.components.TextButton
import com.bralatro.mobile.android.invest.R

@Composable
fun FinancesPromptContent(
    formState: ButtonStyle,
    onNextClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(16.dp),
    ) {
        // The row spans the full width so the text can sit to the right of the fixed-size icon.
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The icon is decorative: contentDescription is null so accessibility services skip
            // it, and the text beside it describes the prompt.
            Icon(
                painter = painterResource(R.drawable.ic_bank),
                modifier = Modifier.size(40.dp),
                tint = MaterialTheme.colorScheme.primary,
                contentDescription = null,
            )

            // The start padding leaves an 8dp gap between the 40dp icon and the text.
            Text(
                text = stringResource(R.string.tell_us_about_your_finances),
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        }

        // The top padding places the button 16dp below the row. onClick is forwarded unchanged, so
        // all navigation is the caller's job.
        TextButton(
            style = formState,
            text = stringResource(R.string.add_your_financial_details),
            onClick = onNextClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )
    }
}
