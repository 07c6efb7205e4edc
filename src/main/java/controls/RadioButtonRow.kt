package controls

import androidx.compose.runtime.Composable
import app.dropdown.ChoiceRow

/** A selectable row with a radio mark and [text]. */
@Composable
fun RadioButtonRow(text: String, selected: Boolean, onClick: () -> Unit) =
    ChoiceRow(label = text, selected = selected, onSelected = onClick)
