/*
 * A row-scoped composable that shows the localized retry string as text, used as a button label.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R

val RetryButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.retry)
    )
}
