/*
 * Click listener for one dialog button that passes the dialog and its captured button to the
 * stored two-argument handler. The clicked index is ignored, so the captured button is reported
 * whichever position was tapped.
 */
package app.web;

import android.content.DialogInterface;

import com.bralatro.mobile.android.invest.presentation.web.DialogButtonClickHandler;
import com.bralatro.mobile.android.invest.presentation.web.PWAMessage;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonActionListener implements DialogInterface.OnClickListener {
    public final PWAMessage.OpenDialog.DialogButton $button;
    public final Function2 $onDialogButtonClick;

    public DialogButtonActionListener(DialogButtonClickHandler function2, PWAMessage.OpenDialog.DialogButton dialogButton) {
        this.$onDialogButtonClick = function2;
        this.$button = dialogButton;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function2 function2 = this.$onDialogButtonClick;
        // The handler, the button and the incoming dialog are each null-checked before invoking,
        // so a null value fails here by name rather than inside the handler.
        Intrinsics.checkNotNullParameter(function2, "$onDialogButtonClick");
        PWAMessage.OpenDialog.DialogButton dialogButton = this.$button;
        Intrinsics.checkNotNullParameter(dialogButton, "$button");
        Intrinsics.checkNotNull(dialogInterface);
        function2.invoke(dialogInterface, dialogButton);
    }
}
