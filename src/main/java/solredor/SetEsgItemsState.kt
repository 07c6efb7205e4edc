/*
 * State reducer that replaces the locally edited ESG preference list and keeps every other field.
 */
package solredor

import com.bralatro.mobile.android.invest.data.api.model.EsgItem

class SetEsgItemsState(private val items: List<EsgItem>) : (SolreDorViewState) -> SolreDorViewState {
    override fun invoke(state: SolreDorViewState) = state.copy(localUserSolreDor = items)
}
