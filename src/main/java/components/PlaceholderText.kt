/*
 * Shows a string resource as an input placeholder, in body1 from the Material theme (not
 * Material3).
 */
package components

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Placeholder text of an input field. */
@Composable
fun PlaceholderText(@StringRes textRes: Int) {
    Text(text = stringResource(textRes), style = MaterialTheme.typography.body1)
}
