/*
 * Button labelled with the choose-preferences string, padded 24dp below, that only forwards taps
 * to the caller's onClick.
 */
package app.tracking

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.TextButton
import com.bralatro.mobile.android.invest.R

@Composable
fun PreferencesButtonContent(
    onClick: () -> Unit
) {
    TextButton(
        text = stringResource(R.string.tracking_choose_preferences),
        modifier = Modifier.padding(bottom = 24.dp),
        onClick = onClick
    )
}
