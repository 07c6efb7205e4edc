/*
 * Renders a scrollable column of selectable rows, one per picker option, and reports the tapped
 * option's value back to the caller. The caller holds the selection: the list only compares each
 * option's value with selected and marks the matching row, so the mark moves once the caller
 * passes a new value. Each row's leading icon is a remote image named by the option's icon field,
 * tinted with the color the row hands to its leading slot.
 */
package app.goal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.dropdown.ChoiceRow
import app.goals.ui.PickerOption as PickerOption2
import app.ui.components.fadingEdges
import coil.compose.AsyncImage
import coil.compose.LocalImageLoader
import com.bralatro.mobile.android.invest.R

@Composable
fun TypeSelectionList(
    modifier: Modifier = Modifier,
    types: List<PickerOption2>,
    selected: String?,
    onTypeSelected: (String) -> Unit,
) {
    // The scroll modifier and the edge fade are given this same state.
    val scroll = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(scroll)
            .fadingEdges(scroll),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        for (type in types) {
            val label = type.label
            // A null selected matches no option, so no row is marked; if two options share a
            // value, both are marked.
            val isSelected = selected == type.value
            // The icon URL is the option's icon name plus a .png suffix, so an icon of "cash"
            // loads .../icons/cash.png; one placeholder drawable shows both while loading and when
            // the load fails.
            ChoiceRow(
                label = label,
                selected = isSelected,
                leadingContent = { tint ->
                    val data = "https://invest.example/assets/widgets/icons/" + type.icon + ".png"
                    val error = painterResource(R.drawable.ic_placeholder)
                    val placeholder = painterResource(R.drawable.ic_placeholder)
                    val cf = ColorFilter.tint(tint)
                    val iconModifier = Modifier.size(24.dp)
                    AsyncImage(
                        model = data,
                        contentDescription = null,
                        imageLoader = LocalImageLoader.current,
                        modifier = iconModifier,
                        error = error,
                        fallback = error,
                        placeholder = placeholder,
                        alignment = Alignment.Center,
                        alpha = 1.0f,
                        colorFilter = cf,
                    )
                },
                onSelected = { onTypeSelected(type.value) },
            )
        }
    }
}
