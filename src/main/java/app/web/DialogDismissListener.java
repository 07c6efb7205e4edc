/*
 * Dismiss listener that, when the dialog closes, sends the payload's dismiss function name to the
 * WebMessageHandler's function callback.
 */
package app.web;

import android.content.DialogInterface;

import com.bralatro.mobile.android.invest.presentation.web.PWAMessage;
import com.bralatro.mobile.android.invest.presentation.web.WebMessageHandler;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final PWAMessage.OpenDialog.Payload $dialogConfig;
    public final WebMessageHandler this$0;

    public DialogDismissListener(PWAMessage.OpenDialog.Payload payload, WebMessageHandler webMessageHandler) {
        this.$dialogConfig = payload;
        this.this$0 = webMessageHandler;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        PWAMessage.OpenDialog.Payload payload = this.$dialogConfig;
        Intrinsics.checkNotNullParameter(payload, "$dialogConfig");
        WebMessageHandler webMessageHandler = this.this$0;
        Intrinsics.checkNotNullParameter(webMessageHandler, "this$0");
        String dismissFunction = payload.getDismissFunction();
        // Nothing happens when the payload names no dismiss function or the handler has no
        // callback set. The callback is read at dismiss time, so one set after the dialog opened
        // is still used.
        if (dismissFunction != null) {
            Function1 function1 = webMessageHandler.functionCallback;
            if (function1 != null) {
                function1.invoke(dismissFunction);
            }
        }
    }
}
