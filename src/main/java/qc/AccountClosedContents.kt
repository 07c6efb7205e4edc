/*
 * Provides a composable lambda that shows the account-closed description string from resources,
 * centered, with 16 dp padding on every side.
 */
package qc

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R

object accountClosedContents {

    val content: @Composable () -> Unit = @Composable {
        // Center alignment is set both through the textAlign parameter and inside the copied
        // bodyLarge style, and both give the same value.
        Text(
            text = stringResource(R.string.account_closed_description),
            modifier = Modifier.padding(16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(textAlign = TextAlign.Center)
        )
    }
}
