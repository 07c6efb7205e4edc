package app.web;

import android.content.Context;

import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity;

public final class ActivityContextListener implements d.b_2 {
    public final HiltActivity this$0;

    public ActivityContextListener(HiltActivity hiltActivity) {
        this.this$0 = hiltActivity;
    }

    // Injects the activity once its context becomes available
    @Override
    public final void a(Context context) {
        HiltActivity hiltActivity = this.this$0;
        // The injected flag limits injection to one run, even if a context becomes available
        // again.
        if (hiltActivity.injected) {
            return;
        }
        hiltActivity.injected = true;
        ((WebViewActivityInjector) hiltActivity.a()).inject((WebViewActivity) hiltActivity);
    }
}
