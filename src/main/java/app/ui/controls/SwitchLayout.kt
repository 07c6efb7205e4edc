/*
 * Lays out a settings row with a title that takes the free space and a caller-supplied control at
 * the right end.
 */
package app.ui.controls

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** A row with a title on the left and a control (usually a switch) on the right. */
@Composable
fun SwitchLayout(
    @StringRes title: Int,
    titleColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The row spans the full width with 16dp of horizontal padding, and the title and control are
    // centred vertically.
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all the width the control does not need, which pushes the
        // control to the end. A long title then wraps instead of squeezing the control.
        Text(stringResource(title), Modifier.weight(1f), color = titleColor, style = MaterialTheme.typography.body1)
        // The control keeps its own measured width.
        content()
    }
}
