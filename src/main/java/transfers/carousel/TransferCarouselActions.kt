package transfers.carousel

import androidx.compose.runtime.State
import com.bralatro.mobile.android.invest.presentation.features.transfers.carousel.StartTransferEvent
import com.bralatro.mobile.android.invest.presentation.features.transfers.carousel.TransferCarouselViewModel

/** Retry: loads the user's tax status again. */
internal class SkipTransferClick(private val viewModel: TransferCarouselViewModel) : () -> Unit {
    override fun invoke() = viewModel.setEvent(StartTransferEvent)
}

/** The last page's action: opens the destination the loaded state names. */
internal class ErrorMessageForwarder(
    private val state: State<TransferCarouselViewState>,
    private val openDestination: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = openDestination(state.value.destinationUrl)
}
