package app.dropdown

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A dropdown of the items with a hint while none is chosen. */
@Composable
fun DropdownMenuBox(
    modifier: Modifier = Modifier,
    items: List<String>,
    @StringRes hint: Int,
    selectedIndex: Int = -1,
    onSelected: (String) -> Unit,
) = OptionsDropdownMenu(
    modifier = modifier,
    options = items,
    placeholderRes = hint,
    initialIndex = selectedIndex,
    onOptionSelected = onSelected,
)
