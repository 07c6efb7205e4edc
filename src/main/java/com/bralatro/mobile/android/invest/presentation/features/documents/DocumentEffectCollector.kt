/*
 * Turns each document event from the view model into a one-off UI action: a generic error
 * snackbar, opening a local file in a viewer, or handing a URL to the caller. Both the file and
 * URL paths close the screen first.
 */
package com.bralatro.mobile.android.invest.presentation.features.documents

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.core.content.FileProvider
import app.ui.components.showSnackbar
import kotlinx.coroutines.CoroutineScope
import viewer.startViewer
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.documents.DocumentEvent.IdleEvent
import com.bralatro.mobile.android.invest.presentation.features.documents.DocumentEvent.ViewDocument as ViewDocumentEvent
import com.bralatro.mobile.android.invest.presentation.features.documents.DocumentEvent.ViewUrl as ViewUrlEvent

internal fun DocumentEffectCollector(
	scope: CoroutineScope,
	snackbarHostState: SnackbarHostState,
	context: Context,
	onClose: () -> Unit,
	onShowUrl: (String) -> Unit,
	it: DocumentEvent,
) {
	// An idle event is reported as a generic error, and onClose runs as the snackbar's dismiss
	// callback, so the screen stays open until the message is gone.
	when (it) {
		is IdleEvent -> scope.showSnackbar(
			snackbarHostState = snackbarHostState,
			message = context.getString(R.string.error_generic_message),
			duration = SnackbarDuration.Short,
			onSnackBarDismissed = onClose,
		)

		is ViewDocumentEvent -> {
			// Closing comes before the URI is built, so the screen is already closed if
			// getUriForFile throws.
			onClose()
			val file = it.file
			val onFailure = ShowErrorSnackbar(
				scope = scope,
				snackbarHostState = snackbarHostState,
				context = context,
			)
			// The authority must match a FileProvider declared in the manifest, and the file must
			// lie in one of its configured paths, or getUriForFile throws
			// IllegalArgumentException.
			val uri = FileProvider.getUriForFile(
				context.applicationContext,
				"com.bralatro.mobile.android.invest.provider",
				file,
			)
			context.startViewer(
				uri = uri,
				onFailure = onFailure,
			)
		}

		is ViewUrlEvent -> {
			// The URL is passed on unchanged after the screen is closed.
			onClose()
			onShowUrl(it.url)
		}
	}
}
