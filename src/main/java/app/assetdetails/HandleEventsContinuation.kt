package app.assetdetails

import com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsViewModel
import kotlinx.coroutines.CoroutineScope

// Coroutine started from AssetDetailsViewModel.handleEvents: emits a single Unit into the view model's trigger flow.
fun handleEventsCoroutine(viewModel: AssetDetailsViewModel): suspend CoroutineScope.() -> Unit =
    {
        viewModel.eventsTrigger.emit(Unit)
    }
