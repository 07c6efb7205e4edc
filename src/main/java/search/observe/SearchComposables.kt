/*
 * Holds shared composable slots for a search field: a hint in shrinking text from a string
 * resource, a leading search icon and a close icon.
 */
package search.observe

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.res.stringResource
import app.ui.components.ShrinkingText
import com.bralatro.mobile.android.invest.R

object SearchComposables {

    val hintLambda: @Composable () -> Unit = @Composable {
        ShrinkingText(text = stringResource(R.string.search_hint))
    }
    val leadingIconLambda: @Composable () -> Unit = @Composable {
        // Both icons pass a null content description, so accessibility services treat them as
        // decorative.
        Icon(androidx.compose.material.icons.Icons.Filled.Search, contentDescription = null)
    }
    val iconLambda: @Composable () -> Unit = @Composable {
        Icon(androidx.compose.material.icons.Icons.Filled.Close, contentDescription = null)
    }
}
