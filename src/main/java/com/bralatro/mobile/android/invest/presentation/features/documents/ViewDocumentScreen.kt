/*
 * Shows the document flow as a full-screen dialog that the user cannot dismiss. The view model
 * comes from Hilt, and its effect flow is wired to DocumentEffectCollector. A transparent scaffold
 * draws the loading state. One scaffold state is created at the top and passed to both the effects
 * and the body, so snackbars raised by effects appear in the dialog's own scaffold.
 */
package com.bralatro.mobile.android.invest.presentation.features.documents

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
internal fun ViewDocumentScreen(
	onShowUrl: (String) -> Unit = EmptyStringHandler(),
	closeScreen: () -> Unit,
) {
	val viewModel: DocumentViewModel = hiltViewModel()
	val scaffoldState = rememberScaffoldState()

	val effectFlow = viewModel.effectFlow

	ConfigureDocumentSideEffects(
		viewModelEffects = effectFlow,
		snackbarHostState = scaffoldState.snackbarHostState,
		onShowUrl = onShowUrl,
		onClose = closeScreen,
	)

	DocumentScreenBody(
		scaffoldState = scaffoldState,
		viewModel = viewModel,
	)
}

@Composable
internal fun ConfigureDocumentSideEffects(
	viewModelEffects: Flow<DocumentEvent>,
	snackbarHostState: SnackbarHostState,
	onShowUrl: (String) -> Unit,
	onClose: () -> Unit,
) {
	val scope = rememberCoroutineScope()
	val context = LocalContext.current

	// Keyed on Unit, collection starts once and lasts while this composable stays in the
	// composition. The onClose and onShowUrl captured here come from the first composition, so
	// later changes to them are not seen.
	LaunchedEffect(Unit) {
		viewModelEffects.onEach {
			DocumentEffectCollector(
				scope = scope,
				snackbarHostState = snackbarHostState,
				context = context,
				onClose = onClose,
				onShowUrl = onShowUrl,
				it = it,
			)
		}.collect()
	}
}

/**
 * usePlatformDefaultWidth is false, so the scaffold can fill the whole screen instead of the
 * default dialog width.
 */
@Composable
internal fun DocumentScreenBody(
	scaffoldState: ScaffoldState,
	viewModel: DocumentViewModel,
) {
	// The dialog cannot be dismissed by the user while the document is being prepared
	Dialog(
		onDismissRequest = EmptyCallback(),
		properties = DialogProperties(
			dismissOnBackPress = false,
			dismissOnClickOutside = false,
			usePlatformDefaultWidth = false,
		),
	) {
		Scaffold(
			modifier = Modifier.fillMaxSize(),
			scaffoldState = scaffoldState,
			backgroundColor = Color.Transparent,
		) {
			DocumentScreenContent(
				viewModel = viewModel,
				paddingValues = it,
			)
		}
	}
}
