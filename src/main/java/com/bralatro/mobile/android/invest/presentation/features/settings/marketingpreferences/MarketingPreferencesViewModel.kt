/*
 * Loads marketing preferences from the repository when the view model is created, and turns user
 * events into save or unsubscribe calls on the same repository. Each successful call stores the
 * returned preferences in marketingPreferences and publishes them as Content. A failed first read
 * moves the screen to ErrorState, whereas a failed save or unsubscribe leaves the state as it was
 * and emits SaveMarketingPreferencesError as an effect.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.data.api.model.MarketingPreferencesDTO
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.MarketingPreferencesEvent.SaveMarketingPreferences
import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.MarketingPreferencesEvent.UnsubscribeAllEvent
import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.MarketingPreferencesState.Content
import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.MarketingPreferencesState.ErrorState
import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.MarketingPreferencesState.LoadingState
import effects.SaveMarketingPreferencesError
import kotlinx.coroutines.launch
import app.presentation.core.ViewEvent
import app.preferences2.MarketingPreferencesRepository

internal class MarketingPreferencesViewModel(
    private val repository: MarketingPreferencesRepository,
) : BaseViewModel() {

    /**
     * The screen starts in LoadingState until the read launched in init finishes.
     */
    override fun createInitialState(): MarketingPreferencesState = LoadingState

    /**
     * This is set only from successful repository results, so reading it before the first success
     * throws UninitializedPropertyAccessException.
     */
    lateinit var marketingPreferences: MarketingPreferencesDTO

    init {
        viewModelScope.launch {
            repository.readMarketingPreferences().also { result ->

                if (result.isSuccess) {
                    marketingPreferences = result.getOrThrow()
                    setState { Content(marketingPreferences) }
                }

                // A Result is either a success or a failure, so only one of the two branches runs.
                // This one is reached only when the read failed.
                if (result.isFailure) {
                    setState { ErrorState }
                }
            }
        }
    }

    override fun onEvent(event: ViewEvent) {
        // Only MarketingPreferencesEvent values may be passed here, because any other ViewEvent
        // makes the cast throw ClassCastException.
        when (val marketingEvent = event as MarketingPreferencesEvent) {
            is SaveMarketingPreferences -> {
                viewModelScope.launch {
                    repository.saveMarketingPreferences(marketingEvent.marketingPreferences).also { result ->

                        if (result.isSuccess) {
                            marketingPreferences = result.getOrThrow()
                            setState { Content(marketingPreferences) }
                        }

                        if (result.isFailure) {
                            // The state is left unchanged here, so the last Content stays on
                            // screen while the effect reports the failure.
                            setEffect { SaveMarketingPreferencesError }
                        }
                    }
                }
            }
            UnsubscribeAllEvent -> {
                viewModelScope.launch {
                    repository.unsubscribeOfAll().also { result ->
                        if (result.isSuccess) {
                            marketingPreferences = result.getOrThrow()
                            setState { Content(marketingPreferences) }
                        }

                        if (result.isFailure) {
                            setEffect { SaveMarketingPreferencesError }
                        }
                    }
                }
            }
        }
    }
}
