package valnovan

import app.navigation.DeepLink
import com.bralatro.mobile.android.invest.presentation.features.evtalia.navigation.EvtaLiaNavigationViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

// Emits a side effect for every non-null deep link stored in the saved state.
suspend fun EvtaLiaNavigationViewModel.observeDeepLink() {
    // Starts at null and drops equal values, so nothing emits until a new link is stored.
    // collect() never returns, so the caller must cancel it.
    savedStateHandle.getStateFlow<DeepLink?>("deep_link_extra_key", null)
        .filterNotNull()
        .onEach {
            setEffect {
                EvtaLiaDeepLinkViewSideEffect(
                    deepLink = it
                )
            }
        }
        .collect()
}
