/*
 * Component contract that injects dependencies into a WebViewActivity.
 */
package app.web;

import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity;

public interface WebViewActivityInjector {
    void inject(WebViewActivity webViewActivity);
}
