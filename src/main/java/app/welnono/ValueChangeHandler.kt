/*
 * Renders an enabled text button with default text colors and the shared NoButtonLambda content.
 * Each click reports true to onValueChange.
 */
package app.welnono

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ValueChangeHandler(onValueChange: (Boolean) -> Unit) {
    // The third positional argument is enabled, which is fixed to true.
    TextButton(
        { onValueChange(true) },
        Modifier,
        true,
        colors = ButtonDefaults.textButtonColors(),
        content = TextButtonComposables.NoButtonLambda,
    )
}
