package appcontext;

import android.content.Context;

/**
 * Supplies the application context to the app component.
 */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
