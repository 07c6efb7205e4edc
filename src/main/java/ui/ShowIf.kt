package ui

import androidx.compose.runtime.Composable

/** Shows the content only while visible is true. */
@Composable
fun ShowIf(visible: Boolean, content: @Composable () -> Unit) {
    if (visible) content()
}
