/*
 * Delegates to OptOutOfAllRow, mapping isChecked to checked and the no-argument onCheckedChange to
 * onClick. The row's checked state comes entirely from the caller.
 */
package marketing.preferences.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.OptOutOfAllRow

@Composable
fun PreferenceSwitchRowContent(
    modifier: Modifier,
    isChecked: Boolean,
    onCheckedChange: () -> Unit,
) {
    OptOutOfAllRow(
        modifier = modifier,
        checked = isChecked,
        onClick = onCheckedChange,
    )
}
