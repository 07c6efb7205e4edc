/*
 * Reducer that marks a save as in progress and keeps all other fields.
 */
package solredor

object StartSavingState : (SolreDorViewState) -> SolreDorViewState {
    override fun invoke(state: SolreDorViewState) = state.copy(savingPreferences = true)
}
