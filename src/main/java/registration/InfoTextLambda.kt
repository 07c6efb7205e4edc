package registration

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Used as textLambda, the content of the dismiss IconButton.
 */
@Composable
internal fun InfoTextLambda() {
    Icon(
        imageVector = l0.c_2.a(),
        contentDescription = null,
        tint = MaterialTheme.colors.c()
    )
}
