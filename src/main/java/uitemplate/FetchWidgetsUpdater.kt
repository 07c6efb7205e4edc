package uitemplate

import app.nortefen.model.WidgetIdentity

class FetchWidgetsUpdater(private val viewModel: UiTemplateViewModel) {

    /**
     * Replaces only the widget list; isLoading keeps its current value.
     */
    suspend operator fun invoke(widgets: List<WidgetIdentity>) =
        viewModel.setState { state -> state.copy(widgets = widgets) }
}
