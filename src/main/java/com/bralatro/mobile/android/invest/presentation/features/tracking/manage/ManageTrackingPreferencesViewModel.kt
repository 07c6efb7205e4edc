/*
 * Holds the manage tracking preferences state and turns screen events into state reducers, exit
 * effects or launched coroutines. Loading starts on creation through the imported fetch function.
 * Confirming, opting out and submitting a single preference are imported suspend functions run in
 * viewModelScope. Toggling a preference changes only local state through UpdatePreferences, and
 * RetryEvent chooses what to repeat from the current errorState. savePreferences applies a new
 * selection to state first and restores the previous list if the repository reports failure.
 */
package com.bralatro.mobile.android.invest.presentation.features.tracking.manage

import androidx.lifecycle.viewModelScope
import app.cookies.TrackingPreferencesRepository
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import app.tracking2.TrackingPreferences
import app.user.UserComponentManager
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.presentation.core.ViewEffect
import tracking.manage.fetchTrackingPreferences as fetchTrackingPreferencesJob
import tracking.manage.onConfirmPreferences
import tracking.manage.onOptOutOfAllTracking
import tracking.manage.onSubmitChangedTrackingPreference as submitChangedPreference
import kotlinx.coroutines.launch
import tracking.manage.ErrorState
import tracking.manage.ManageTrackingPreferencesViewState
import tracking.manage.ResetTrackingPreferences
import tracking.manage.SetTrackingPreferences
import tracking.manage.UpdatePreferences
import app.tracking.ConsentExit.Completed as UserLoggedInEffect
import app.tracking.ConsentExit.Cancelled as UserLoggedOutEffect

internal class ManageTrackingPreferencesViewModel(
    val trackingPreferencesRepository: TrackingPreferencesRepository,
    val userComponentProvider: UserComponentManager
) : BaseViewModel<ViewEvent, ManageTrackingPreferencesViewState, ViewEffect>() {

    init {
        viewModelScope.launch {
            fetchTrackingPreferencesJob()
        }
    }

    override fun createInitialState(): ManageTrackingPreferencesViewState = ManageTrackingPreferencesViewState.DEFAULT

    override fun onEvent(event: ViewEvent) {
        when (event) {
            is ManageTrackingPreferencesEvent.ReloadEvent -> {
                // A non-null component emits Completed (aliased as UserLoggedInEffect), and a null
                // component emits Cancelled (aliased as UserLoggedOutEffect).
                if (userComponentProvider.component != null) {
                    setEffect { UserLoggedInEffect }
                } else {
                    setEffect { UserLoggedOutEffect }
                }
            }
            is ManageTrackingPreferencesEvent.ItemClickEvent -> {
                viewModelScope.launch {
                    onConfirmPreferences()
                }
            }
            is ManageTrackingPreferencesEvent.BackEvent -> {
                viewModelScope.launch {
                    onOptOutOfAllTracking()
                }
            }
            is ManageTrackingPreferencesEvent.PreferenceChanged -> {
                // The current list is read before the reducer runs and handed to UpdatePreferences
                // together with the group id and flag. Nothing is sent to the repository on this
                // path.
                val backupTrackingPreferences = (uiState.value as ManageTrackingPreferencesViewState).trackingPreferences
                setState(UpdatePreferences(backupTrackingPreferences, event.groupId, event.enabled))
            }
            is ManageTrackingPreferencesEvent.SubmitChangedPreference -> {
                viewModelScope.launch {
                    submitChangedPreference(event.groupId, event.enabled)
                }
            }
            is ManageTrackingPreferencesEvent.RetryEvent -> {
                // Retry depends on the current error. With LoadFailedState the preferences are
                // fetched again, after SaveFailedState the confirmation runs again, and any other
                // error is ignored.
                when ((uiState.value as ManageTrackingPreferencesViewState).errorState) {
                    is ErrorState.LoadFailedState -> {
                        viewModelScope.launch {
                            fetchTrackingPreferencesJob()
                        }
                    }
                    is ErrorState.SaveFailedState -> {
                        viewModelScope.launch {
                            onConfirmPreferences()
                        }
                    }
                    else -> { /* Do nothing */ }
                }
            }
        }
    }

    private suspend fun savePreferences(selectedPreferences: ArrayList<TrackingPreferences>) {
        // This is captured before SetTrackingPreferences replaces the list, so a failed submit can
        // put back exactly the earlier selection.
        val backupPreferences = (uiState.value as ManageTrackingPreferencesViewState).trackingPreferences

        setState(SetTrackingPreferences(selectedPreferences))

        // Both versions are read after the new selection is set. A policy that is null sends an
        // empty string as its version.
        val privacyPolicyVersion = (uiState.value as ManageTrackingPreferencesViewState).privacyPolicy?.version ?: ""
        val appTrackingPolicyVersion = (uiState.value as ManageTrackingPreferencesViewState).appTrackingPolicy?.version ?: ""

        // Only isFailure is checked, so on success the new selection stays in state. The app
        // tracking version is passed before the privacy version.
        if (trackingPreferencesRepository.submitPreferences(
                appTrackingPolicyVersion,
                privacyPolicyVersion,
                selectedPreferences
            ).isFailure
        ) {
            // Reset list to unchanged state if error is received
            setState(ResetTrackingPreferences(backupPreferences))
        }
    }
}
