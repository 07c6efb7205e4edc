/*
 * Builds a labelled toggle row that keeps no state of its own: the switch shows isChecked, so the
 * caller must update that value in onCheckedChanged or the switch will not move.
 */
package settings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** A labelled settings switch: the label on the left, the switch on the right. */
@Composable
fun Switch(@StringRes labelId: Int, isChecked: Boolean, onCheckedChanged: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weighted label fills the spare width and keeps the switch at the end edge.
        Text(stringResource(labelId), Modifier.weight(1f), style = MaterialTheme.typography.body1)
        // The full name reaches the Material switch, because this file's own Switch has the same
        // name.
        androidx.compose.material.Switch(checked = isChecked, onCheckedChange = onCheckedChanged)
    }
}
