/*
 * Exposes ReasonItem under a button-style signature, passing the text, enabled flag, modifier and
 * click handler straight through.
 */
package presentation.closeaccount

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.closeaccount.ReasonItem

@Composable
fun CloseAccountButtonWrapper(
    text: String,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    ReasonItem(modifier = modifier, text = text, onClick = onClick, enabled = enabled)
}
