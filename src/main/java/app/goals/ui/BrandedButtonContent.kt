/*
 * Renders a full-width, branded-style app text button with 16dp padding on every side, which shows
 * the label and forwards each click to onClick.
 */
package app.goals.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import app.ui.components.TextButton as AppButton

/**
 * The button sets no width of its own; fillMaxWidth makes it span whatever column hosts it.
 */
@Composable
internal fun BrandedButtonContent(label: String, onClick: () -> Unit) = AppButton(
    modifier = Modifier.fillMaxWidth().padding(16.dp),
    style = ButtonStyle.BRANDED,
    text = label,
    onClick = onClick
)
