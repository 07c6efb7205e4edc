package solredor

/**
 * Replaces the locally edited preferences with the ones the action carries.
 */
class UpdatePreferencesReducer(
    private val action: SolreDorAction.UpdatePreferencesAction
) : (SolreDorViewState) -> SolreDorViewState {
    override fun invoke(state: SolreDorViewState) = state.copy(localUserSolreDor = action.preferences)
}
