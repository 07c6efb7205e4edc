package documents

import com.bralatro.mobile.android.invest.presentation.features.settings.legaldocuments.LegalDocumentsViewModel
import document2.LoadAppConfigurationCoroutine

/** Loads the legal documents from the app configuration into the view state. */
internal suspend fun LegalDocumentsViewModel.loadAppConfigurationCoroutine() = LoadAppConfigurationCoroutine(this).load()
