/*
 * Bundles a scope, a snackbar host and a context into a no-argument function that shows the
 * generic error message, so it can be handed to the viewer as a plain failure callback.
 */
package com.bralatro.mobile.android.invest.presentation.features.documents

import android.content.Context
import androidx.compose.material.SnackbarHostState
import app.ui.components.showSnackbar as showSnackbarWithDefaults
import kotlinx.coroutines.CoroutineScope
import com.bralatro.mobile.android.invest.R

internal class ShowErrorSnackbar(
	private val scope: CoroutineScope,
	private val snackbarHostState: SnackbarHostState,
	private val context: Context,
) : () -> Unit {

	override fun invoke() {
		scope.showSnackbarWithDefaults(
			snackbarHostState,
			context.getString(R.string.error_generic_message),
		)
	}
}
