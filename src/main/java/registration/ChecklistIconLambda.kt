/*
 * Draws the checklist screen icon across the full width, with 32 dp above it, tinted with the
 * theme's primaryVariant color.
 */
package registration

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ScreenIcon
import com.bralatro.mobile.android.invest.R
import androidx.compose.foundation.layout.padding

@Composable
internal fun ColumnScope.ChecklistIconLambda() {
    ScreenIcon(
        modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
        iconRes = R.drawable.ic_checklist,
        tint = MaterialTheme.colors.primaryVariant
    )
}
