package app.dropdown

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A drop-down of [items] with [labelRes] as placeholder; [selectedIndex] -1 shows no selection. */
@Composable
fun DropdownMenuBox(
    modifier: Modifier = Modifier,
    @StringRes labelRes: Int,
    selectedIndex: Int,
    onSelect: (String) -> Unit,
    items: List<String>
) = OptionsDropdownMenu(
    modifier = modifier,
    options = items,
    placeholderRes = labelRes,
    initialIndex = selectedIndex,
    onOptionSelected = onSelect
)
