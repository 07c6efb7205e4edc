/*
 * Stores a fetched widget list in the template view model's state, leaving isLoading as it was.
 */
package uitemplate

import app.nortefen.model.WidgetIdentity
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateViewModel

class FetchWidgetsUpdater(private val viewModel: UiTemplateViewModel) {

    suspend operator fun invoke(widgets: List<WidgetIdentity>) =
        viewModel.setState { copy(widgets = widgets) }
}
