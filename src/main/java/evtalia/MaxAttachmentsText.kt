/*
 * Fills the app's string resource with errorCount as its format argument and shows it across the
 * full width in the theme's secondary colour, so the count appears in the text.
 */
package evtalia

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R

@Composable
internal fun MaxAttachmentsText(errorCount: Int) {
    Text(
        text = stringResource(
            R.string.message_centre_maximum_attachment_reached,
            errorCount
        ),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.secondary
    )
}
