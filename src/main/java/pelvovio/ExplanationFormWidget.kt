/*
 * Draws an Explanation widget as two texts stacked in a column inside the given modifier.
 */
package pelvovio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.Explanation

/**
 * A form's explanatory text: its title over its detail.
 */
@Composable
fun ExplanationFormWidget(modifier: Modifier, widget: Explanation) {
    Column(modifier = modifier) {
        Text(text = widget.title, style = MaterialTheme.typography.subtitle1, color = MaterialTheme.colors.onSurface)
        // The detail sits 8 dp below the title in body2 type. Both texts use the onSurface colour.
        Text(
            text = widget.detail,
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onSurface,
        )
    }
}
