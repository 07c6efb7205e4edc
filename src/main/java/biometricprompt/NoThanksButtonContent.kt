/*
 * Renders the localized "no thanks" label as text, with a RowScope receiver so it fits a button's
 * row content slot.
 */
package biometricprompt

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R

@Composable
internal fun RowScope.NoThanksButtonContent() = Text(
    text = stringResource(R.string.no_thanks),
)
