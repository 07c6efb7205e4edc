/*
 * Saves the user's ESG preference list through the repository and updates the view model from the
 * result. On success it notifies the view model, starts a fresh status load in the view model's
 * scope, clears both save flags and sends a no-op effect. On failure it clears the saving flag and
 * raises the save error flag.
 */
package solredor

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.data.api.model.EsgItem
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.solredor.SolreDorViewModel
import kotlinx.coroutines.launch

class SaveUserSolreDorJob(
    private val viewModel: SolreDorViewModel,
    private val items: List<EsgItem>
) {

    suspend fun save() {
        viewModel.repository.setUserSolreDor(items).also { result ->

            if (result.isSuccess) {
                viewModel.onSaveSucceeded()

                // Saved preferences may change the product's ESG status, so load it again
                viewModel.viewModelScope.launch {
                    LoadProductEsgStatus(viewModel).load()
                }

                viewModel.setState {
                    copy(savingPreferences = false, errorSavingPreferences = false)
                }
                viewModel.sendEffect { NoOpEffect }
            }

            // A Result is either success or failure, so exactly one branch runs.
            if (result.isFailure) {
                viewModel.setState {
                    copy(savingPreferences = false, errorSavingPreferences = true)
                }
            }
        }
    }
}
