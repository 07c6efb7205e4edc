/*
 * Turns UI template events into widget lists held in view state. Load events are stored in two
 * state flows, and init wires each one through createStateFlow. That pipeline switches to the
 * repository flow of the newest request, maps its results with WidgetFlowMapper and writes them
 * into state with FetchWidgetsUpdater. Screen loads also toggle isLoading and pass through
 * ResetStateUpdater. Dismissals edit state directly and then call the dismiss use case in
 * viewModelScope.
 */
package com.bralatro.mobile.android.invest.presentation.features.uitemplate

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.data.api.model.ScreenSection
import com.bralatro.mobile.android.invest.presentation.common.core.EventStateViewModel as BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import invest.screentemplates.DismissWidgetUseCase
import invest.screentemplates.ScreenUiTemplatesUseCase
import invest.screentemplates.SectionUiTemplatesUseCase
import uitemplate.FetchWidgetsUpdater
import uitemplate.ResetStateUpdater
import uitemplate.UiTemplateViewState
import uitemplate.WidgetFlowMapper
import app.nortefen.model.WidgetIdentity

class UiTemplateViewModel(
    private val screenRepository: ScreenUiTemplatesUseCase,
    private val sectionRepository: SectionUiTemplatesUseCase,
    private val dismissRepository: DismissWidgetUseCase
) : BaseViewModel<UiTemplateEvent, UiTemplateViewState>() {

    /**
     * These hold the latest request, starting at null, which filterNotNull skips. As StateFlows
     * they drop a value equal to the current one, so resending an identical data-class event does
     * not refetch.
     */
    private val screenWidgetsState = MutableStateFlow<UiTemplateEvent.LoadScreenWidgets?>(null)
    private val sectionWidgetsState = MutableStateFlow<UiTemplateEvent.LoadSectionWidgets?>(null)

    init {

        val screenWidgets = screenWidgetsState.onEach {
            // The loader shows only while nothing is displayed: with three widgets already shown,
            // a reload keeps isLoading false.
            setState { copy(isLoading = widgets.isNullOrEmpty()) }
        }.createStateFlow { screenRepository.observeUiTemplates(it.request, it.screenId) }

        // For each emission, FetchWidgetsUpdater runs first inside createStateFlow, then
        // ResetStateUpdater.
        screenWidgets.onEach(ResetStateUpdater(this)::invoke).also { it.observe() }


        val sectionWidgets = sectionWidgetsState
            .createStateFlow {
                // Each section event becomes a one-element section list built from its id and
                // polling interval; section loads never touch isLoading.
                sectionRepository.observeSectionUiTemplates(
                    it.requestParams,
                    it.screenId,
                    listOf(ScreenSection(it.sectionId, it.pollingInterval))
                )
            }

        sectionWidgets.also { it.observe() }
    }

    override fun onEvent(event: UiTemplateEvent) {
        when (event) {

            is UiTemplateEvent.LoadScreenWidgets -> screenWidgetsState.value = event

            is UiTemplateEvent.LoadSectionWidgets -> sectionWidgetsState.value = event

            is UiTemplateEvent.DismissScreenWidget -> viewModelScope.launch {
                // Each dismissal gets its own coroutine, so several can run at once.
                dismissWidget(event)
            }
        }
    }

    private suspend fun dismissWidget(action: UiTemplateEvent.DismissScreenWidget) {
        // The widget leaves the state before the use case is called; a null list stays null.
        setState { copy(widgets = widgets?.filter { it.id != action.widgetId }) }
        dismissRepository.dismiss(
            action.requestParams,
            action.screenId ?: "",
            action.widgetId
        )
    }

    override fun createInitialState(): UiTemplateViewState {
        return UiTemplateViewState.DEFAULT
    }

    // Follows only the latest non-null request and feeds its widgets into the state.
    private fun <T : Any> Flow<T?>.createStateFlow(
        map: (T) -> Flow<Result<List<WidgetIdentity>>>
    ): Flow<List<WidgetIdentity>> = WidgetFlowMapper(filterNotNull().transformLatest { emitAll(map(it)) })
        .onEach(FetchWidgetsUpdater(this@UiTemplateViewModel)::invoke)
}
