/*
 * Fetches app configuration for the view model and writes the outcome in separate state updates:
 * mark loading, fetch, clear loading, then store the documents or set the error flag.
 */
package document2

import com.bralatro.mobile.android.invest.presentation.features.settings.legaldocuments.LegalDocumentsViewModel

internal class LoadAppConfigurationCoroutine(
    private val viewModel: LegalDocumentsViewModel
) {
    suspend fun load() {
        viewModel.setState {
            // Clearing isError lets a retry move from the error screen to the spinner. Earlier
            // sections are kept until a success replaces them.
            copy(isLoading = true, isError = false)
        }
        val result = viewModel.configurationRepository.appConfiguration()
        viewModel.setState {
            copy(
                isLoading = false
            )
        }
        result.onSuccess { appConfiguration ->
            viewModel.setState {
                copy(
                    legalDocuments = appConfiguration.legalDocuments
                )
            }
        }
        result.onFailure {
            viewModel.setState {
                copy(
                    isError = true,
                )
            }
        }
    }
}
