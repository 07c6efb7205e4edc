/*
 * Shows a read-only text field that opens a Material dropdown of string options; the selected
 * index lives in remembered state, sets the shown text and its color, and is reported to the
 * caller as the option string when an item is clicked.
 */
package app.dropdown

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.ui.components.ResourceText
import theme.accentColor

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OptionsDropdownMenu(
    modifier: Modifier = Modifier,
    options: List<String>,
    placeholderRes: Int,
    initialIndex: Int = -1,
    onOptionSelected: (String) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    // The remembered value is seeded from initialIndex on first composition only, so later changes
    // to that argument do not move the selection.
    var selectedIndex by remember { mutableStateOf(initialIndex) }

    // With nothing selected the value stays empty so the placeholder is shown
    val (text, textColor) = if (selectedIndex == -1) {
        "" to MaterialTheme.colors.onSurface
    } else {
        // Any index other than -1 must be a valid position in options, or this lookup throws.
        options[selectedIndex] to MaterialTheme.colors.primary
    }

    // Tapping the field flips expanded, so one tap opens the menu and the next closes it.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier
    ) {
        // The field is read-only and ignores edits, so its value changes only through a menu
        // click; the unfocused indicator matches the background and stays hidden until focus.
        TextField(
            value = text,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            textStyle = MaterialTheme.typography.body1,
            placeholder = { ResourceText(placeholderRes) },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
            },
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                textColor = textColor,
                backgroundColor = MaterialTheme.colors.surface,
                focusedIndicatorColor = MaterialTheme.colors.accentColor,
                unfocusedIndicatorColor = MaterialTheme.colors.surface,
                cursorColor = MaterialTheme.colors.primary,
            )
        )

        // Dismissing closes the menu without touching selectedIndex.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // The callback receives the option text, not its index, so duplicate strings look the
            // same to the caller.
            options.forEachIndexed { index, option ->
                DropdownMenuItem(
                    onClick = {
                        selectedIndex = index
                        expanded = false
                        onOptionSelected(option)
                    }
                ) {
                    Text(option)
                }
            }
        }
    }
}
