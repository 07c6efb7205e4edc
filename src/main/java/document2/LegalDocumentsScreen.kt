/*
 * Shows the legal documents screen by collecting the view model's state and drawing a spinner, a
 * retry prompt or the loaded sections. Each section becomes a heading and a card of tappable rows.
 * A tap turns the row's URL into a PDF_URL ContractNoteDocument and passes it to the caller's
 * navigation callback.
 */
package document2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.Base64Utils
import app.documents.model.ContractNoteDocument
import app.documents.model.ContractNoteDocument.DocumentSourceType
import app.ui.components.Card as ClickableCard
import app.ui.components.ErrorWithRetry
import app.ui.components.LabelText
import app.ui.components.AppScaffold
import app.ui.components.LoadingContent
import app.ui.components.SmallTopBar
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.Document
import com.bralatro.mobile.android.invest.data.api.model.DocumentsSection
import com.bralatro.mobile.android.invest.presentation.features.settings.legaldocuments.LegalDocumentsViewModel
import settings.TitledCard

/**
 * Draws one card listing the documents in the given order. Each row reports its document's raw URL
 * through onOpenDocument, and an empty list gives an empty card.
 */
@Composable
fun DocumentsList(
    modifier: Modifier = Modifier,
    documents: List<Document>,
    onOpenDocument: (String) -> Unit,
) {
    ClickableCard(
        modifier = modifier,
    ) {
        Column {
            documents.forEach { document ->
                TitledCard(
                    title = document.title,
                    onClick = { onOpenDocument(document.url) }
                )
            }
        }
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun LegalDocumentsScreen(
    navigateUp: () -> Unit,
    openViewDocument: (ContractNoteDocument) -> Unit,
    viewModel: LegalDocumentsViewModel = hiltViewModel(),
) {
    // The state is collected with lifecycle awareness, so updates stop arriving while the screen
    // is below the started state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { scrollBehavior ->
            SmallTopBar(
                title = stringResource(R.string.settings_legal_documents),
                navigateUp = navigateUp,
                scrollBehavior = scrollBehavior,
            )
        },
        content = { paddingValues ->
            when {
                // Loading is checked first, so a state with both flags set shows the spinner. For
                // example, INITIAL (isLoading true, isError false) shows the spinner.
                state.isLoading -> {
                    LoadingContent()
                }

                state.isError -> {
                    // Retry only sends an event to the view model; any reload depends on how the
                    // view model handles that event.
                    ErrorWithRetry(onRetry = { viewModel.setEvent(DocumentSingleton) })
                }

                else ->
                    DocumentSections(
                        modifier = Modifier.padding(paddingValues),
                        sections = state.legalDocuments,
                        onOpenDocument = openViewDocument,
                    )
            }
        }
    )
}

/**
 * The scaffold padding arrives through modifier and is applied before fillMaxSize and
 * verticalScroll, so the scrolling area stays inside the bars' insets.
 */
@Composable
fun DocumentSections(
    modifier: Modifier = Modifier,
    sections: List<DocumentsSection>,
    onOpenDocument: (ContractNoteDocument) -> Unit,
) {
    // One scroll state covers all sections, so every row is composed up front. rememberScrollState
    // keeps the offset across recompositions.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // A section with no documents still shows its title and an empty card.
        sections.forEach { section ->
            LabelText(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                ),
                text = section.sectionTitle,
            )
            // This step wraps the raw URL from DocumentsList. For example, a tapped row yields
            // ContractNoteDocument(documentId = URL-safe base64 of its url, documentType =
            // PDF_URL).
            DocumentsList(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                documents = section.documents,
                onOpenDocument = { documentUrl ->
                    // The document viewer expects the URL base64-encoded
                    val contractNoteDocument = ContractNoteDocument(
                        documentId = Base64Utils.base64Encode(android.util.Base64.URL_SAFE, documentUrl),
                        documentType = DocumentSourceType.PDF_URL,
                    )
                    onOpenDocument(contractNoteDocument)
                }
            )
        }
    }
}
