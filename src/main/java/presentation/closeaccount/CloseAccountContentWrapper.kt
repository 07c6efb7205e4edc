/*
 * Forwards the modifier, view state and click handler by position to AccountClosureSection, so the
 * argument order must match that function's parameters.
 */
package presentation.closeaccount

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.closeaccount.AccountClosureSection

@Composable
fun CloseAccountContentWrapper(
    modifier: Modifier,
    state: CloseAccountViewState,
    onClick: () -> Unit
) {
    AccountClosureSection(modifier, state, onClick)
}
