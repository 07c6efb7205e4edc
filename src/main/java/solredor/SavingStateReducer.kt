package solredor

import com.bralatro.mobile.android.invest.presentation.features.assetdetails.solredor.SolreDorViewModel

/** Puts the user's saved preferences back in place of any local edits. */
class SavingStateReducer(private val viewModel: SolreDorViewModel) : (SolreDorViewState) -> SolreDorViewState {
    override fun invoke(state: SolreDorViewState) = state.copy(localUserSolreDor = viewModel.savedSolreDor)
}
