package solredor

import app.presentation.core.ViewEvent
import com.bralatro.mobile.android.invest.data.api.model.EsgItem

/**
 * What the SolreDor preferences screen asks of its view model.
 */
sealed class SolreDorAction : ViewEvent {
    object LoadAction : SolreDorAction()
    object BackAction : SolreDorAction()
    object CancelAction : SolreDorAction()
    object DismissAction : SolreDorAction()
    object SaveAction : SolreDorAction()
    data class UpdatePreferencesAction(val preferences: List<EsgItem>) : SolreDorAction()
}
