/*
 * Holds the downgrade screen's state and handles its events. On creation it launches
 * initDowngradeToPricePlanState in viewModelScope. Reason and free-text changes update state
 * through reducers. Retry and StateLoadedEvent run downgradePricePlan. Submitting feedback either
 * sends it and shows confirmation, or emits a dismiss effect when there are no reasons.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade

import analytics.event.GenericEvent
import analytics.mparticle.MParticleTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsAction
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import velvato.DowngradePricePlanEffect
import velvato.DowngradePricePlanEffect.NoOpEffect as DismissScreenEffect
import velvato.FeedbackSubmittedState
import velvato.downgradePricePlan
import velvato.submitFeedback
import velvato.DowngradePricePlanViewState
import invest.priceplan.ChangePricePlanUseCase
import invest.priceplan.PricePlanRepository
import kotlinx.coroutines.launch
import strings.StringProvider
import session.PlanId
import session.UserCoroutineScope

class DowngradePricePlanViewModel(
    val pricePlanRepository: PricePlanRepository,
    private val scope: UserCoroutineScope,
    private val mParticleTracker: MParticleTracker,
    private val savedStateHandle: SavedStateHandle,
    val navigator: ChangePricePlanUseCase,
    private val stringProvider: StringProvider,
) : BaseViewModel<DowngradeEvent, DowngradePricePlanViewState, DowngradePricePlanEffect>() {

    /**
     * Both ids are read from SavedStateHandle only on first access. A missing argument falls back
     * through orEmpty() before reaching PlanId.of.
     */
    val pricePlanId = lazy { PlanId.of(savedStateHandle.get<String>("price_plan_id").orEmpty()) }
    val currentPricePlanId = lazy { PlanId.of(savedStateHandle.get<String>("current_price_plan_id").orEmpty()) }

    init {
        viewModelScope.launch {
            initDowngradeToPricePlanState()
        }
    }

    override fun onEvent(event: DowngradeEvent) {
        when (event) {
            is DowngradeEvent.UpdateReason -> {
                setState(ReasonSelectedReducer(event))
            }
            is DowngradeEvent.UpdateFreeText -> {
                setState(FreeTextChangedReducer(event))
            }
            is DowngradeEvent.RetryEvent -> {
                // Retrying reruns the whole downgrade call in viewModelScope.
                viewModelScope.launch { downgradePricePlan() }
            }
            is DowngradeEvent.FeedbackSubmittedEvent -> {
                // This decision matches the button label in FeedbackSection: a submit label when
                // reasons exist, done otherwise.
                if (uiState.value.downgradeReasons.isNotEmpty()) {
                    trackEvent("give_feedback")
                    // Feedback is sent in the injected UserCoroutineScope rather than
                    // viewModelScope. The confirmation state is set right away, without waiting
                    // for the send to finish.
                    scope.launch { submitFeedback() }
                    setState(FeedbackSubmittedState)
                } else {
                    trackEvent("skip")
                    // The screen's ConfigureSideEffects handler turns this effect into a call to
                    // dismiss.
                    setEffect { DismissScreenEffect }
                }
            }
            is DowngradeEvent.StateLoadedEvent -> viewModelScope.launch { downgradePricePlan() }
        }
    }

    internal val resourceProvider: StringProvider get() = stringProvider

    override fun createInitialState(): DowngradePricePlanViewState {
        return DowngradePricePlanViewState.INITIAL
    }

    /**
     * Logs a tap using the same subscription and downgrade-target keys as the screen's step
     * tracking. The target title is empty while newPricePlan is null.
     */
    private fun trackEvent(label: String) {
        val state = uiState.value
        mParticleTracker.logEvent(
            GenericEvent(
                mapOf(
                    "event.action" to AnalyticsAction.TAPPED.toString(),
                    "event.label" to label,
                    "account.subscription" to state.oldPricePlanName,
                    "account.downgrade.to" to state.newPricePlan?.title.orEmpty(),
                ),
            ),
        )
    }
}
