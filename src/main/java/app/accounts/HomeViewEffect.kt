package app.accounts

import app.presentation.core.ViewEffect
import com.bralatro.mobile.android.invest.presentation.features.home.HomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/** One-off effects of the home screen. */
sealed interface HomeSideEffect : ViewEffect {
    object ShowErrorDialog : HomeSideEffect
    object OpenInternalLink : HomeSideEffect
    object ShowAccountLocked : HomeSideEffect
}

/** The home screen's effects, as the screen handles them. */
val HomeViewModel.sideEffects: Flow<HomeSideEffect> get() = effects.filterIsInstance()
