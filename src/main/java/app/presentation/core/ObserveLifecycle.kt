package app.presentation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel

/**
 * Registers the view model as an observer of the current lifecycle owner's lifecycle.
 */
@Composable
fun <E : ViewEvent, S : ViewState, SE : ViewEffect> BaseViewModel<E, S, SE>.ObserveLifeCycle() {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Runs again only when the lifecycle owner changes, adding the observer to that new owner.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this@ObserveLifeCycle)
    }
}

/** Registers [viewModel] with the current lifecycle, so it observes while the screen is resumed. */
@Composable
fun <E : ViewEvent, S : ViewState, SE : ViewEffect> ObserveLifecycle(viewModel: BaseViewModel<E, S, SE>) =
    viewModel.ObserveLifeCycle()
