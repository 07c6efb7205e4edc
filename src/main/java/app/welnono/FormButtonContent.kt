/*
 * Hands the click callback, the change callback and visibility straight to the shared Button
 * control.
 */
package app.welnono

import androidx.compose.runtime.Composable
import app.ui.controls.Button

@Composable
fun FormButtonContent(
    visible: Boolean,
    onChange: (Boolean) -> Unit,
    onClick: () -> Unit
) {
    Button(onClick, onChange, visible)
}
