/*
 * Fetches the definitions from the repository into the view model's mutable state, storing null
 * when the fetch fails.
 */
package termdefinition

import com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition.TermDefinitionViewModel

internal suspend fun loadDefinitions(viewModel: TermDefinitionViewModel) {
    viewModel.mutableState.value = viewModel.repository.getDefinitions().getOrNull()
}
