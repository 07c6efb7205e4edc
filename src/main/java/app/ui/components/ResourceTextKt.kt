/*
 * Looks up a string resource and shows it through the local Text, which draws Material Text in the
 * theme's onSurface color.
 */
package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun ResourceText(@StringRes resource: Int) = Text(stringResource(resource))

@Composable
fun Text(text: String) = androidx.compose.material.Text(
    text = text,
    color = MaterialTheme.colors.onSurface,
)
