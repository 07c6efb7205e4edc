package app.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.presentation.common.LatestPriceUpdateTimeViewModel
import app.presentation.core.ObserveLifeCycle

@Composable
fun LatestPriceUpdateTimeLabel(
    modifier: Modifier = Modifier,
    ignoreMixedPrice: Boolean = false,
    textAlign: TextAlign = TextAlign.Center
) {
    val vm = hiltViewModel<LatestPriceUpdateTimeViewModel>()
    vm.ObserveLifeCycle()
    // Collection pauses while the lifecycle is below STARTED, so the label keeps its last text
    // until it resumes.
    val vs by vm.uiState.collectAsStateWithLifecycle()

    // Keyed on the flag, so the event is sent on first composition and again whenever the flag
    // changes, but not on other recompositions.
    LaunchedEffect(ignoreMixedPrice) {
        vm.setEvent(
            LatestPriceUpdateTimeViewEvent(
                ignoreMixedPrice = ignoreMixedPrice
            )
        )
    }

    Text(
        text = vs.lastPriceLabelText,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onBackground,
        textAlign = textAlign,
        style = MaterialTheme.typography.bodySmall,
    )
}
