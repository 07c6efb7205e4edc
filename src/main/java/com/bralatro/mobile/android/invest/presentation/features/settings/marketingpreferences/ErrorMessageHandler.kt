package com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import app.ui.components.showSnackbar as showSnackbarWithDefaults

/**
 * Wraps the snackbar call as a (String) -> Unit, so the screen passes only the message text.
 */
class ErrorMessageHandler(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState
) : (String) -> Unit {

    override fun invoke(message: String) {
        // The snackbar host is read from the holder each time a message is shown
        scope.showSnackbarWithDefaults(scaffoldState.snackbarHostState, message)
    }
}
