package com.bralatro.mobile.android.invest.presentation.web

import android.content.DialogInterface

/**
 * Called with the dialog and the button of the PWA dialog that was pressed.
 */
fun interface DialogButtonClickHandler : (DialogInterface, PWAMessage.OpenDialog.DialogButton) -> Unit
