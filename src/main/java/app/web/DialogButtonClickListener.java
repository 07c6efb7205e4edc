/*
 * On a click, hands the dialog and the button it was created for to the stored handler. The index
 * argument plays no part, so one listener serves exactly one button.
 */
package app.web;

import android.content.DialogInterface;

import com.bralatro.mobile.android.invest.presentation.web.DialogButtonClickHandler;
import com.bralatro.mobile.android.invest.presentation.web.PWAMessage;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final PWAMessage.OpenDialog.DialogButton $button;
    public final Function2 $onDialogButtonClick;

    public DialogButtonClickListener(DialogButtonClickHandler function2, PWAMessage.OpenDialog.DialogButton dialogButton) {
        this.$onDialogButtonClick = function2;
        this.$button = dialogButton;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function2 function2 = this.$onDialogButtonClick;
        // The captured handler and button and the incoming dialog are null-checked first, and a
        // null raises an exception that names the missing value.
        Intrinsics.checkNotNullParameter(function2, "$onDialogButtonClick");
        PWAMessage.OpenDialog.DialogButton dialogButton = this.$button;
        Intrinsics.checkNotNullParameter(dialogButton, "$button");
        Intrinsics.checkNotNull(dialogInterface);
        function2.invoke(dialogInterface, dialogButton);
    }
}
