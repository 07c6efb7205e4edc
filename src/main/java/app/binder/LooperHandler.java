/*
 * Handler bound to a given Looper that passes its messages to a callback.
 */
package app.binder;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
