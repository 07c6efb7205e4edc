/*
 * Shows a loading indicator, inset by the scaffold's padding, while the view model's state reports
 * loading, and nothing otherwise.
 */
package com.bralatro.mobile.android.invest.presentation.features.documents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.LoadingContent

@Composable
internal fun DocumentScreenContent(
	viewModel: DocumentViewModel,
	paddingValues: PaddingValues,
) {
	// Collection pauses while the lifecycle is below STARTED, so state changes are only picked up
	// while the screen is visible.
	val uiState by viewModel.uiState.collectAsStateWithLifecycle()

	Column(modifier = Modifier.padding(paddingValues)) {
		if (uiState.isLoading) LoadingContent()
	}
}
