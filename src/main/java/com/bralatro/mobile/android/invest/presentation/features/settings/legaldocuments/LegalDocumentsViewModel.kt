/*
 * Loads the app configuration into LegalDocumentsState. It starts from INITIAL, loads once on
 * creation and loads again on every DocumentSingleton event, with each load in its own
 * viewModelScope coroutine.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.legaldocuments

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.config.ConfigurationRepository as IConfigurationRepository
import document2.DocumentSingleton
import document2.LegalDocumentsState
import documents.loadAppConfigurationCoroutine
import kotlinx.coroutines.launch
import app.presentation.core.ViewEffect

class LegalDocumentsViewModel(
    val configurationRepository: IConfigurationRepository,
) : BaseViewModel<DocumentSingleton, LegalDocumentsState, ViewEffect>() {

    override fun createInitialState() = LegalDocumentsState.INITIAL

    init {
        viewModelScope.launch {
            loadAppConfigurationCoroutine()
        }
    }

    override fun handleEvent(event: DocumentSingleton) {
        // The base handling runs synchronously first. The reload is only launched afterwards and
        // does not block this call.
        super.handleEvent(event)
        viewModelScope.launch {
            loadAppConfigurationCoroutine()
        }
    }
}
