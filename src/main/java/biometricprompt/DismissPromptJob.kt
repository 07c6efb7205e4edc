package biometricprompt

import androidx.datastore.preferences.core.edit
import app.settings.dataStore
import biometric.MarkAskedToUseBiometricsAction
import com.bralatro.mobile.android.invest.presentation.features.biometricprompt.AskToUseBiometricsViewModel

/**
 * Records that the user was asked, so the prompt is not shown again, then closes it.
 */
internal class DismissPromptJob(private val viewModel: AskToUseBiometricsViewModel) {
    suspend operator fun invoke() {
        val repository = viewModel.biometricsPreferenceRepository
        repository.context.dataStore.edit { preferences ->
            MarkAskedToUseBiometricsAction(preferences, repository, true)()
        }
        viewModel.setEffect(DismissedStateProvider)
    }
}
