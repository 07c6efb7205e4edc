package transfers

import com.bralatro.mobile.android.invest.presentation.features.transfers.TransfersViewModel

/**
 * Coroutine body launched by [TransfersViewModel] while handling events:
 * emits into the view model's update flow.
 */
internal class HandleEventsCoroutine(
    private val viewModel: TransfersViewModel
) {
    /**
     * Unit carries no data; each call only signals the update flow.
     */
    suspend operator fun invoke() = viewModel.updates.emit(Unit)
}
