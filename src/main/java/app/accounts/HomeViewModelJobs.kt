package app.accounts

import com.bralatro.mobile.android.invest.presentation.features.home.HomeViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

// Body of the coroutine launched by HomeViewModel.handleEvents.
suspend fun handleEvents(viewModel: HomeViewModel) {
    // Whatever refresh returns is not used here.
    viewModel.accessLevelManager.refresh()
}

// Body of the coroutine launched by HomeViewModel.observeAccessLevelUpdates.
suspend fun observeAccessLevelUpdates(viewModel: HomeViewModel) {
    val collector = ObserveAccessLevelCollector(viewModel)
    // collect() suspends until the flow ends or the coroutine is cancelled; one collector handles
    // every value.
    viewModel.accessLevelManager.accessLevelFlow
        .onEach { collector.emit(it) }
        .collect()
}
