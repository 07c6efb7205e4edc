/*
 * Shows the definition of one term. It gets the Hilt-scoped TermDefinitionViewModel, asks it to
 * load the given key and draws whichever state it exposes. That state is a dialog with title and
 * text, an error message with an OK button, or a centred progress spinner.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.AlertDialog
import termdefinition.LoadTermDefinitionViewEvent

@Composable
internal fun TermDefinition(contentKey: String, onDismiss: () -> Unit) {
    val viewModel: TermDefinitionViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, so updates that arrive in the
    // background are only drawn on return.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on contentKey, the load event is sent once per key rather than on every recomposition,
    // and again whenever the key changes.
    LaunchedEffect(contentKey) {
        viewModel.setEvent(LoadTermDefinitionViewEvent(contentKey))
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 160.dp)
    ) {
        // Binding to a local lets the branches smart-cast, which the delegated state property
        // cannot do.
        when (val nonNullState = state) {
            is TermDefinitionViewState.Data -> AlertDialog(
                title = nonNullState.term,
                message = nonNullState.description,
                onDismiss = onDismiss
            )
            is TermDefinitionViewState.Error -> Error(nonNullState.errorMessage, onDismiss)
            // Spacer here is the private function below that draws a spinner, not the Compose
            // layout Spacer.
            TermDefinitionViewState.Loading -> Spacer(modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun Error(message: String, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 56.dp, start = 32.dp, end = 32.dp)
    ) {
        Text(
            text = message,
            modifier = Modifier.padding(bottom = 4.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        TextButton(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            Text(text = stringResource(android.R.string.ok))
        }
    }
}

@Composable
private fun Spacer(modifier: Modifier) {
    // The caller's modifier comes first, so its centre alignment is kept and the spinner is then
    // fixed at 24 by 24dp.
    CircularProgressIndicator(modifier = modifier.width(24.dp).height(24.dp))
}
