/*
 * Renders the widget list with vertical padding and hands it the visibility callback as is.
 */
package app.accounts

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.WidgetProperty

@Composable
private fun WidgetListComposable(
    widgetProperties: List<WidgetProperty>?,
    onVisibilityChanged: (Boolean) -> Unit,
) {
    // A null property list becomes an empty list, and the third positional argument is always
    // null.
    WidgetList(
        modifier = Modifier.padding(vertical = 24.dp),
        widgetProperties = widgetProperties ?: emptyList(),
        null,
        onVisibilityChanged = onVisibilityChanged,
    )
}
