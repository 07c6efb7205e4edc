/*
 * Draws the filled Close icon in the onBackground color. Its null content description marks it as
 * decorative to accessibility services.
 */
package registration

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

@Composable
internal fun InfoTextLambda() {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = null,
        tint = MaterialTheme.colors.onBackground
    )
}
