package app.cyretix

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.cyretix.CyreTixEvent
import com.bralatro.mobile.android.invest.presentation.features.cyretix.CyreTixForm
import androidx.compose.ui.focus.FocusRequester

/**
 * Captures every CyreTixForm argument so the form can be invoked later as one no-argument
 * composable.
 */
class CyreTixScreenLambda(
    private val modifier: Modifier,
    private val state: CyreTixViewState,
    private val stateSource: FocusRequester,
    private val onBackClick: () -> Unit,
    private val onSelected: (CyreTixEvent) -> Unit,
) {
    @Composable
    operator fun invoke() = CyreTixForm(modifier, state, stateSource, onBackClick, onSelected)
}
