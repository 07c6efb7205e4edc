/*
 * Listener that injects a HiltActivity into its WebViewActivity fields the first time a context
 * becomes available.
 */
package app.web;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final HiltActivity this$0;

    public ActivityContextListener(HiltActivity hiltActivity) {
        this.this$0 = hiltActivity;
    }

    // Injects the activity once its context becomes available
    @Override
    public final void onContextAvailable(Context context) {
        HiltActivity hiltActivity = this.this$0;
        // The injected flag turns repeat calls into no-ops; it is set before inject, so a
        // re-entrant call also returns early.
        if (hiltActivity.injected) {
            return;
        }
        hiltActivity.injected = true;
        ((WebViewActivityInjector) hiltActivity.generatedComponent()).inject((WebViewActivity) hiltActivity);
    }
}
