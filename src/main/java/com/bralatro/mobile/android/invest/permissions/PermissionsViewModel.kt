/*
 * Handles permission events from the result handler. A grant emits a Granted effect at once. A
 * denial runs in a coroutine: it reads whether the permission is already stored as denied with
 * never-ask-again, updates the stored preferences through PermissionDeniedUpdater, then emits a
 * Denied effect carrying the earlier reading.
 */
package com.bralatro.mobile.android.invest.permissions

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import app.settings.dataStore
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import kotlinx.coroutines.launch
import permissions.EmptyPermissionCallback
import permissions.PermissionDeniedUpdater
import permissions.PermissionsRepository

class PermissionsViewModel(
    val repository: PermissionsRepository
) : BaseViewModel() {

    /**
     * Event types other than the two permission events are ignored.
     */
    override fun onEvent(event: ViewEvent) {
        when (event) {
            is PermissionEvent.PermissionDenied -> {
                // Launched because the data store edit suspends; the effect is set only after the
                // edit has finished.
                viewModelScope.launch {
                    // Read the stored state before it is updated with this denial
                    val permissionDeniedWithNeverAskedAgain = repository.isPermissionDeniedWithNeverAskedAgain(
                        event.permission
                    )
                    repository.context.dataStore.edit(
                        PermissionDeniedUpdater(
                            repository,
                            event.permission,
                            event.shouldShowRationale
                        )::update
                    )
                    // The effect carries the stored state from before this denial, not the
                    // rationale flag carried by this event.
                    setEffect {
                        PermissionState.Denied(
                            permissionDeniedWithNeverAskedAgain
                        )
                    }
                }
            }
            is PermissionEvent.PermissionGranted -> {
                setEffect { PermissionState.Granted }
            }
            else -> {}
        }
    }

    override fun createInitialState(): ViewState = EmptyPermissionCallback
}
