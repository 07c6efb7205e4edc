/*
 * Supplies a reusable composable with a RowScope receiver that shows the localized OK string with
 * centered text, for use as a row content slot such as a button's.
 */
package termdefinition

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R
import androidx.compose.material.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.RowScope

object TermDefinitionComposables {
    val okButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                R.string.ok
            ), textAlign = TextAlign.Center
        )
    }
}
