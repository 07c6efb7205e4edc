/*
 * Adds 16 dp of top padding to the end of whatever modifier chain it receives.
 */
package app.welnono

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val PaddingModifierLambda: (Modifier) -> Modifier =
    { modifier -> modifier.padding(top = 16.dp) }
