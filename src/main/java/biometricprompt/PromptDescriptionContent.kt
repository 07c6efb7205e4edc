/*
 * Shows the localized biometrics explanation as centered medium body text, coloured to contrast
 * with the theme's surface colour.
 */
package biometricprompt

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R

@Composable
internal fun PromptDescriptionContent() = Text(
    text = stringResource(R.string.biometrics_alert_description),
    modifier = Modifier
        .padding(
            start = 40.dp,
            top = 8.dp,
            end = 40.dp,
        ),
    textAlign = TextAlign.Center,
    color = contentColorFor(MaterialTheme.colorScheme.surface),
    style = MaterialTheme.typography.bodyMedium,
)
