/*
 * Passes a dialog button's function, if any, to the owner's dismiss callback, then dismisses the
 * dialog.
 */
package com.bralatro.mobile.android.invest.presentation.web

internal class DialogButtonClick(
    private val button: PWAMessage.OpenDialog.DialogButton,
    private val owner: OpenDialogFragment,
) : () -> Unit {
    override fun invoke() {
        button.function?.let { owner.dismissCallback?.invoke(it) }
        owner.dismiss()
    }
}
