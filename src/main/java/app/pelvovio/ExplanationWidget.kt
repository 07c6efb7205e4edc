/*
 * Shows an explanation as a card with a tappable title row, and detail text that appears only when
 * the card is expanded. The expanded flag lives in remembered state that starts collapsed. A
 * ToggleLambda built over that same state flips it on tap, and both the arrow icon and the detail
 * text follow the flag.
 */
package app.pelvovio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.Explanation
import app.ui.components.ExpandableArrowIcon
import app.ui.components.Card
import theme.titleTextColor

@Composable
fun ExplanationWidget(modifier: Modifier = Modifier, config: Explanation) {
    // The MutableState object itself is kept so it can be handed to ToggleLambda, while the
    // delegate below reads the same state.
    val expandedState = remember { mutableStateOf(false) }
    var isExpandedState by expandedState
    Card(
        modifier = modifier
    ) {
        Column(Modifier.fillMaxWidth()) {
            // This is keyed on expandedState, so the click handler is reused across recompositions
            // and rebuilt only if the state object changes.
            val toggleLambda = remember(expandedState) { ToggleLambda(expandedState) }
            // The whole title row, arrow included, is the click target.
            Box(modifier = Modifier.clickable(onClick = toggleLambda)) {
                Row(
                    modifier = Modifier.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title all the width left over after the arrow, which
                    // keeps the icon at the row's end.
                    Text(
                        text = config.title,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        color = MaterialTheme.colorScheme.titleTextColor,
                        fontWeight = FontWeight.W800,
                        style = MaterialTheme.typography.titleLarge
                    )
                    ExpandableArrowIcon(expanded = isExpandedState)
                }
            }
            // When collapsed, the detail text is left out of composition entirely rather than
            // hidden.
            if (isExpandedState) {
                Text(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                    text = config.detail,
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
