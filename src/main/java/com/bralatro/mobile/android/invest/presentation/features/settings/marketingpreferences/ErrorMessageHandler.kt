package com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences

import j0.z4_2
import kotlinx.coroutines.CoroutineScope
import app.ui.components.showSnackbar as showSnackbarWithDefaults

/**
 * Wraps the snackbar call as a (String) -> Unit, so the screen passes only the message text.
 */
class ErrorMessageHandler(
    private val scope: CoroutineScope,
    private val scaffoldState: z4_2
) : (String) -> Unit {

    override fun invoke(message: String) {
        // The snackbar host is read from the holder each time a message is shown
        scope.showSnackbarWithDefaults(scaffoldState.b, message)
    }
}
