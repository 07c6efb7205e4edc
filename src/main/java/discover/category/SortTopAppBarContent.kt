/*
 * Draws an optional sort button for a top app bar row. When showSort is true, a full-height
 * clickable row holds the localized sort label followed by a sort icon, and a tap anywhere in it
 * calls onSortClick. When showSort is false nothing is composed, so the bar gives it no space.
 */
package discover.category

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sort
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R

class SortTopAppBarContent(
    val showSort: Boolean,
    val onSortClick: () -> Unit,
) {
    /**
     * The operator invoke lets callers write instance(scope) inside composition, as with a
     * composable lambda.
     */
    @Composable
    operator fun invoke(modifier: RowScope) {
        // The clickable uses an unbounded ripple of 32dp radius and a remembered interaction
        // source, so the source survives recomposition. The Button role lets accessibility
        // services announce the whole row as one button.
        if (showSort) {
            // Sort action button
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 32.dp),
                        role = Role.Button,
                        onClick = onSortClick
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is read from string resources, so it follows the app's current locale.
                val text = stringResource(id = R.string.sort)
                // The label's 12dp start padding and the icon's 12dp end padding give even insets
                // at both ends of the button.
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 12.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleSmall
                )
                // The content description is null because the label next to the icon already names
                // the action.
                Icon(
                    imageVector = Icons.Filled.Sort,
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp, end = 12.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}
