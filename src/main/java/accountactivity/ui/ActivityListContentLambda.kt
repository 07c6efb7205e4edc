/*
 * Shows the given title as a label, passing the modifier through unchanged.
 */
package accountactivity.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.LabelText

@Composable
private fun ActivityListContentLambda(modifier: Modifier, title: String) {
    LabelText(
        modifier,
        text = title
    )
}
